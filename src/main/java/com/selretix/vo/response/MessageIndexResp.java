/*
 * Carries the list of system message entries for a message index response; each element is an
 * inner-class instance of MessageListResp and so is tied to an enclosing MessageListResp object.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 *@Description: 消息列表VO
 */
public class MessageIndexResp implements Serializable{
	private static final long serialVersionUID = 2124045469628341490L;
	private List<MessageListResp.MessageList> system_messages;
	
	
	
	public List<MessageListResp.MessageList> getSystem_messages() {
		return system_messages;
	}
	public void setSystem_messages(List<MessageListResp.MessageList> system_messages) {
		this.system_messages = system_messages;
	}
}
