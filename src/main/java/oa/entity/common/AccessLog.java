/*
 * JPA entity for one logged access. It records the client ip, the servlet path, controller
 * details, a description, the result of the operation, an access key and the access time, with a
 * database-generated id. secretKey lives only on the object and never reaches a column.
 */
package oa.entity.common;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * One logged access to a controller method.
 */
@Entity
public class AccessLog {
	/**
	 * With IDENTITY the id stays null until insert and the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * Plain int, so an access type that was never set is stored as 0, not null.
	 */
	private int accessType;
	private String ip;
	private String servletPath;
	private String jspFolder;
	private String controllerInfo;
	/**
	 * length 4000 sets the column size when Hibernate generates the schema; without it a String
	 * column defaults to 255.
	 */
	@Column(length = 4000)
	private String description;
	@Column(length = 4000)
	private String operateResult;
	/**
	 * Unlike secretKey, this field is persisted with the row.
	 */
	private String accessKey;
	/** Never stored: the log keeps no credentials */
	@Transient
	private String secretKey;
	private Date accessTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getAccessType() {
		return accessType;
	}

	public void setAccessType(int accessType) {
		this.accessType = accessType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getServletPath() {
		return servletPath;
	}

	public void setServletPath(String servletPath) {
		this.servletPath = servletPath;
	}

	public String getJspFolder() {
		return jspFolder;
	}

	public void setJspFolder(String jspFolder) {
		this.jspFolder = jspFolder;
	}

	public String getControllerInfo() {
		return controllerInfo;
	}

	public void setControllerInfo(String controllerInfo) {
		this.controllerInfo = controllerInfo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOperateResult() {
		return operateResult;
	}

	public void setOperateResult(String operateResult) {
		this.operateResult = operateResult;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public Date getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(Date accessTime) {
		this.accessTime = accessTime;
	}
}
