package oa.bean;

/**
 * Whether a sub criteria for an association path exists, and that sub criteria.
 */
public class SubCriteriaDto {
	private boolean contains;
	private Object subCriteria;

	public boolean isContains() {
		return contains;
	}

	public SubCriteriaDto setContains(boolean contains) {
		this.contains = contains;
		return this;
	}

	public Object getSubCriteria() {
		return subCriteria;
	}

	public SubCriteriaDto setSubCriteria(Object subCriteria) {
		this.subCriteria = subCriteria;
		return this;
	}
}
