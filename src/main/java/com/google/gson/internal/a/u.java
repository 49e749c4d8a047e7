package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;

// Hands out the java.sql.Date adapter and declines every other type.
final class u implements TypeAdapterFactory {
  /**
   * Exact raw-type match, so subclasses of java.sql.Date get null here and are left to other
   * factories.
   */
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new t() : null;
  }
}
