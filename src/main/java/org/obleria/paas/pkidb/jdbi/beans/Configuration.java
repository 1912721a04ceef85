package org.obleria.paas.pkidb.jdbi.beans;

/**
 * Bean-style holder for one Configuration row.
 */
public class Configuration {

	private Long id;
	private String name;
	private String content;

	/**
	 * Default no-arg public constructor required for Java Beans.
	 *
	 */
	public Configuration() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "Configuration [id=" + id + ", name=" + name + ", content=" + content + "]";
	}
}
