/*
 * Plain mutable holder for one TokenAction row: its id, the id of the token it belongs to, an
 * action string and free content. It has no logic beyond getters, setters and toString.
 */
package org.obleria.paas.pkidb.jdbi.beans;

/**
 * Bean-style holder for one TokenAction row.
 */
public class TokenAction {

	/**
	 * Boxed Long rather than long, so the id can be null.
	 */
	private Long id;
	private Long tokenId;
	private String action;
	private String content;

	/**
	 * Default no-arg public constructor required for Java Beans.
	 *
	 */
	public TokenAction() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTokenId() {
		return tokenId;
	}

	public void setTokenId(Long tokenId) {
		this.tokenId = tokenId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// Prints all four fields, content included in full.
		return "TokenAction [id=" + id + ", tokenId=" + tokenId + ", action=" + action
				+ ", content=" + content + "]";
	}
}
