package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;

/**
 * The java.sql.Date adapter that u hands out. It passes reading and writing on to the adapter
 * that Gson itself serves for java.sql.Date.
 */
final class t extends TypeAdapter<Date> {
  private final TypeAdapter<Date> delegate = new Gson().getAdapter(Date.class);

  @Override public Date read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @Override public void write(JsonWriter out, Date value) throws IOException {
    delegate.write(out, value);
  }
}
