/*
 * Builds model objects from generic LinkedHashMap data by reflection, and saves lists of
 * ActiveAndroid models in one transaction. fromLinkedHashMap takes each public field's key from
 * its @Column name or, failing that, its XmlKey value, converts the map value by field type, and
 * recurses into lists of nested maps. saveAll sends each model through LocalSaver.saveLocal when
 * it implements that interface, and through Model.save otherwise.
 */
package com.misaro.app.model;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ModelUtils {
	
	@SuppressWarnings("unused")
	private static final String TAG = "ModelUtils";
	
	//Maps the 9 primitive types, including void, to their wrapper classes
	private static final Map<Class<?>, Class<?>> PRIMITIVES_TO_WRAPPERS = new HashMap<Class<?>, Class<?>>();

	static {
	    // fromLinkedHashMap uses this table to find the wrapper class whose static valueOf(String)
	    // converts a value for a primitive field.
	    PRIMITIVES_TO_WRAPPERS.put(boolean.class, Boolean.class);
	    PRIMITIVES_TO_WRAPPERS.put(byte.class, Byte.class);
	    PRIMITIVES_TO_WRAPPERS.put(char.class, Character.class);
	    PRIMITIVES_TO_WRAPPERS.put(double.class, Double.class);
	    PRIMITIVES_TO_WRAPPERS.put(float.class, Float.class);
	    PRIMITIVES_TO_WRAPPERS.put(int.class, Integer.class);
	    PRIMITIVES_TO_WRAPPERS.put(long.class, Long.class);
	    PRIMITIVES_TO_WRAPPERS.put(short.class, Short.class);
	    PRIMITIVES_TO_WRAPPERS.put(void.class, Void.class);
	}
	
	/**
	 * Needs a public no-argument constructor and returns null if instantiation or a field set
	 * fails with one of the caught exceptions. Only public fields, inherited ones included, are
	 * visited. Fields with neither annotation, or whose key is absent from the map, keep their
	 * initial values.
	 */
	public static <T> T fromLinkedHashMap(LinkedHashMap<?, ?> lhm, Class<T> clazz) {
		
		try {
			T object = clazz.newInstance();
			for (Field f : clazz.getFields()) {
				String key = null;
				Column column = f.getAnnotation(Column.class);
				if (column == null) {
					XmlKey xmlKey = f.getAnnotation(XmlKey.class);
					if (xmlKey != null) {
						key = xmlKey.value();
					}
				} else {
					key = column.name();	
				}				
				// Uses containsKey rather than a null check, so a key mapped to null still reaches
				// the conversions below.
				if (key != null && lhm.containsKey(key)) {
					Class<?> type = f.getType();
					if (type.equals(Date.class)) {
						try {
							SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.US);
							// A string that fails to parse is logged and leaves the field unset. A
							// null value fails at toString, and that exception is not among those
							// caught here.
							f.set(object, sdf.parse(lhm.get(key).toString()));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (type.equals(String.class)) {
						// A key mapped to null sets the field to null.
						f.set(object, lhm.get(key) == null ? null : String.valueOf(lhm.get(key)));
					} else if (type.isPrimitive()) {
						try {
							// For an int field holding the string 42, this calls Integer.valueOf
							// with "42". A value of 3.0 becomes "3.0", which Integer.valueOf
							// rejects. Char fields find no valueOf(String). Every such failure is
							// swallowed and the field keeps its default.
							f.set(object, PRIMITIVES_TO_WRAPPERS.get(type).getMethod("valueOf", String.class).invoke(null, String.valueOf(lhm.get(key))));
						} catch (Exception ignored) {
						}
						
					} else if (type.equals(List.class)) {
						List<?> list = (List<?>) lhm.get(key);
						// The element class comes from the field's generic type, so the field must
						// be declared with a type argument, such as List<Foo>.
						Class<?> genericTypeClass = (Class<?>)((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
						List<Object> values = new ArrayList<>();
						// The list is attached to the field before it is filled. Elements that are
						// not maps are skipped, and each map element is converted recursively,
						// which adds null when that conversion fails.
						f.set(object, values);
						for (Object o : list) {
							if (o instanceof LinkedHashMap) {
								Object model = fromLinkedHashMap((LinkedHashMap<?, ?>) o, genericTypeClass);
								values.add(model);
							}
						}
					}
				}
			}
			return object;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every save runs inside one transaction that is marked successful only after the loop
	 * finishes. An exception from any save reaches endTransaction without that mark, so none of
	 * the writes are committed.
	 */
	public static <T extends Model> void saveAll(List<T> list) {
		ActiveAndroid.beginTransaction();
		try {
			for (T m : list) {
				if (m instanceof LocalSaver) {
					((LocalSaver) m).saveLocal();
				} else {
					m.save();
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		}
		finally {
			ActiveAndroid.endTransaction();
		}

	}

}
