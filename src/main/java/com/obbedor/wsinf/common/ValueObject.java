/*
 * Wraps one SQL bind value with a type tag. A type containing NUM also parses the text into
 * decValue with BigDecimal, which throws NumberFormatException on non-numeric text. toString
 * quotes CHAR values. doInsert binds decValue only when the type is exactly NUM.
 */
package com.obbedor.wsinf.common;

import java.math.BigDecimal;

public class ValueObject {
	private String type;//	类型CHAR、NUM
	private String strValue;//字符串值
	private BigDecimal decValue;//数字值
	
	public ValueObject(String type,String value){
		this.type = type;
		this.strValue = value;
		if(this.type.indexOf("NUM") > -1){
			if(value == null) decValue = null;
			else decValue = new BigDecimal(value);
		}else{
			this.strValue = value;
		}
	}

	@Override
	public String toString() {
		if(type.indexOf("CHAR")>-1) return "'" + strValue + "'";
		else return strValue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStrValue() {
		return strValue;
	}

	public void setStrValue(String strValue) {
		this.strValue = strValue;
	}

	public BigDecimal getDecValue() {
		return decValue;
	}

	public void setDecValue(BigDecimal decValue) {
		this.decValue = decValue;
	}
	
	
}
