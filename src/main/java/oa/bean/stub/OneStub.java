/*
 * Plain holder that pairs a stub string with an attribute value through getters and setters.
 */
package oa.bean.stub;

public class OneStub
{
	private String stub;

	private String attributeVal;

	public String getStub()
	{
		return stub;
	}

	public void setStub(String stub)
	{
		this.stub = stub;
	}

	public String getAttributeVal()
	{
		return attributeVal;
	}

	public void setAttributeVal(String attributeVal)
	{
		this.attributeVal = attributeVal;
	}

}
