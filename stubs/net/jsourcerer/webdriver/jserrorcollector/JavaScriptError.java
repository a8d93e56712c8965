/*
 * Stand-in for JavaScriptError of the JSErrorCollector library, which no package registry serves.
 * Only the members this project calls; the errors are read from the browser's log, where
 * Chromium keeps each uncaught script error as a SEVERE entry "<source url> <line>:<column> <message>",
 * its line counted from 0.
 */
package net.jsourcerer.webdriver.jserrorcollector;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.logging.LogEntry;

public class JavaScriptError {

	private static final Pattern ENTRY = Pattern.compile("(\\S+) (\\d+):\\d+ (.*)", Pattern.DOTALL);

	private final String errorMessage;
	private final String sourceName;
	private final int lineNumber;

	private JavaScriptError(String errorMessage, String sourceName, int lineNumber) {
		this.errorMessage = errorMessage;
		this.sourceName = sourceName;
		this.lineNumber = lineNumber;
	}

	/**
	 * The browser's log already holds the errors, so the profile is left as it is.
	 */
	public static void addExtension(FirefoxProfile profile) throws java.io.IOException {
	}

	/**
	 * @return the script errors logged since the last read; reading empties the browser's log
	 */
	public static List<JavaScriptError> readErrors(WebDriver driver) {
		List<JavaScriptError> errors = new ArrayList<JavaScriptError>();
		for (LogEntry entry : driver.manage().logs().get("browser")) {
			Matcher m = ENTRY.matcher(entry.getMessage());
			if (entry.getLevel().equals(Level.SEVERE) && m.matches()) {
				errors.add(new JavaScriptError(m.group(3), m.group(1), Integer.parseInt(m.group(2)) + 1));
			}
		}
		return errors;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getSourceName() {
		return sourceName;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}
