/*
 * Turns an object's instance fields into JSON text by reflection.
 */
package com.obtalor.gamecenter.sdk.offline.models;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * 把数据对象的字段写成JSON文本
 */
public class BaseModel {

	/**
	 * Reads the fields of obj's runtime class, so callers pass the model itself. Only fields
	 * declared in that class count: inherited, static and synthetic fields are left out.
	 */
	public String toJson(Object obj) {
		JSONObject json = new JSONObject();
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				json.put(field.getName(), field.get(obj));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}
}
