/*
 * Parameter object that carries an optional before-callback and after-callback for a query, plus
 * an id and a JSP folder name. Each setter returns this, so a caller can build one in a single
 * chained expression such as new QueryCallbackParam().setId(5).setJspFolder(folder).
 */
package oa.callback;

public class QueryCallbackParam
{
	private IQueryCallback callbackBefore;

	private IQueryCallback callbackAfter;

	private Integer id;

	private String jspFolder;

	public IQueryCallback getCallbackBefore()
	{
		return callbackBefore;
	}

	public QueryCallbackParam setCallbackBefore(IQueryCallback callbackBefore)
	{
		this.callbackBefore = callbackBefore;
		return this;
	}

	public IQueryCallback getCallbackAfter()
	{
		return callbackAfter;
	}

	public QueryCallbackParam setCallbackAfter(IQueryCallback callbackAfter)
	{
		this.callbackAfter = callbackAfter;
		return this;
	}

	public Integer getId()
	{
		return id;
	}

	public QueryCallbackParam setId(Integer id)
	{
		this.id = id;
		return this;
	}

	public String getJspFolder()
	{
		return jspFolder;
	}

	public QueryCallbackParam setJspFolder(String jspFolder)
	{
		this.jspFolder = jspFolder;
		return this;
	}

}
