/*
 * Checks that R and aapt's target/R.txt hold the same type, name and entry-index triples, and that
 * target/R.java declares the application package.
 */
package com.dravedor.fightwaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdHasTheResourceThatAaptMade() throws Exception {
    Set<String> made = new TreeSet<>();
    for (String line : Files.readAllLines(Path.of("target/R.txt"))) {
      String[] symbol = line.split(" ");
      // Integer.decode reads the 0x form, and the mask keeps only the entry index, so 0x7f040003
      // becomes 3.
      made.add(symbol[1] + " " + symbol[2] + " " + (Integer.decode(symbol[3]) & 0xffff));
    }
    Set<String> own = new TreeSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Passing null reads the static field.
        own.add(type.getSimpleName() + " " + field.getName() + " " + (field.getInt(null) & 0xffff));
      }
    }
    // Comparing sets ignores line order and duplicates.
    assertEquals(own, made);
    String aaptR = Files.readString(Path.of("target/R.java"));
    assertTrue(aaptR.contains("package " + BuildConfig.APPLICATION_ID + ";"));
  }
}
