package app.core;

/**
 * The name some classes use for TextFormatter; every member is TextFormatter's.
 */
public class AppHelpers extends TextFormatter {
}
