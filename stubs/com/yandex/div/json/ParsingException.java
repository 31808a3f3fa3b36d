/*
 * Stand-in for com.yandex.div.json.ParsingException (Yandex DivKit, div-json), which is not served
 * by the registry. An unchecked exception for a failure while parsing JSON; only what the project
 * uses.
 */
package com.yandex.div.json;

public class ParsingException extends RuntimeException {
  public ParsingException(String message) {
    super(message);
  }
}
