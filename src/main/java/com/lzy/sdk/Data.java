/*
 * Groups a list of AgentAddress entries with a Domin object in public fields, exposed through
 * getters and setters.
 */
package com.lzy.sdk;

import java.util.List;

public class Data {

	public List<AgentAddress> agent_address;

	public Domin domin_parsing;

	public List<AgentAddress> getAgent_address() {
		return agent_address;
	}

	public Domin getDomin_parsing() {
		return domin_parsing;
	}

	public void setAgent_address(List<AgentAddress> agent_address) {
		this.agent_address = agent_address;
	}

	public void setDomin_parsing(Domin domin_parsing) {
		this.domin_parsing = domin_parsing;
	}
}
