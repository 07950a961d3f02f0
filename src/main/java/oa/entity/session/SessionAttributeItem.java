/*
 * JPA entity storing one session attribute as text. The session id and key identify the attribute,
 * val2 holds the serialized value, and valClass and listItemEleClass name the classes needed to
 * rebuild it. These match the arguments of RedisCacheUtil.getObjectOfSession, and the row also
 * keeps creation and update times.
 */
package oa.entity.session;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * One session attribute stored in the database: the value as text with its class names.
 */
@Entity
public class SessionAttributeItem {
	/**
	 * With IDENTITY the id stays null until insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String sessionId;
	/**
	 * "key" is a reserved word in MariaDB, hence the column name.
	 */
	@Column(name = "attr_key")
	private String key;
	/**
	 * 4000 characters, because serialized values such as JSON for objects can exceed the default
	 * 255.
	 */
	@Column(length = 4000)
	private String val2;
	/**
	 * Fully qualified class name, passed to Class.forName when the value is rebuilt.
	 */
	private String valClass;
	/**
	 * The element class of a collection value. getObjectOfSession needs it to rebuild a
	 * collection, and without it the whole value is deserialized as valClass.
	 */
	private String listItemEleClass;
	private Date createTime;
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVal2() {
		return val2;
	}

	public void setVal2(String val2) {
		this.val2 = val2;
	}

	public String getValClass() {
		return valClass;
	}

	public void setValClass(String valClass) {
		this.valClass = valClass;
	}

	public String getListItemEleClass() {
		return listItemEleClass;
	}

	public void setListItemEleClass(String listItemEleClass) {
		this.listItemEleClass = listItemEleClass;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
