/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
 * An ActionScript value: an int, a Number, a Boolean or a String.
 */
package com.adobe.fre;

public class FREObject {
	private final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	/**
	 * Only the stored type is checked here. The AIR runtime's getters can also throw
	 * FREWrongThreadException and FREInvalidObjectException.
	 */
	public int getAsInt() throws FRETypeMismatchException {
		if (value instanceof Integer) return (Integer) value;
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).intValue();
		throw mismatch("int");
	}

	public double getAsDouble() throws FRETypeMismatchException {
		if (value instanceof Number) return ((Number) value).doubleValue();
		throw mismatch("Number");
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		if (value instanceof Boolean) return (Boolean) value;
		throw mismatch("Boolean");
	}

	public String getAsString() throws FRETypeMismatchException {
		if (value instanceof String) return (String) value;
		throw mismatch("String");
	}

	private FRETypeMismatchException mismatch(String type) {
		return new FRETypeMismatchException(this + " is not of type " + type);
	}

	@Override
	public String toString() {
		return value instanceof String ? "'" + value + "'" : String.valueOf(value);
	}
}
