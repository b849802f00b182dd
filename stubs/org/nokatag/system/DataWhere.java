package org.nokatag.system;

/**
 * Stands in for the nokatag framework, which no registry serves: a named HQL parameter and its value.
 */
public class DataWhere {
	String name;
	Object value;

	public DataWhere(String name, Object value) {
		this.name = name;
		this.value = value;
	}
}
