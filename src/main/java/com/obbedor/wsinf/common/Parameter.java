/*
 * Holds the ordered values of one SQL row; doInsert binds value j to placeholder j+1 and batches
 * each Parameter.
 */
package com.obbedor.wsinf.common;

import java.util.ArrayList;
import java.util.List;

public class Parameter {
	private List<ValueObject> parameter;

	public Parameter(){
		parameter = new ArrayList<ValueObject>();
	}
	
	public List<ValueObject> getParameter() {
		return parameter;
	}

	public void setParameter(List<ValueObject> parameter) {
		this.parameter = parameter;
	}	
}
