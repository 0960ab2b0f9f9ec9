/*
 * Dispatches numeric callback codes to overridable handlers that print messages and errors, read a
 * password from standard input, or ignore an output filename.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PDF2SVGCallback {
	public static int PDF2SVG_ERROR = 1;
	public static int PDF2SVG_MSG = 2;
	public static int PDF2SVG_GETPASS = 3;
	public static int PDF2SVG_OUT_FILENAME = 4;
	/**
	 * One reader is shared by all instances, so input already buffered from standard input is not
	 * lost between password prompts.
	 */
	private static BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	public PDF2SVGCallback() {
	}

	public String Callback(int msg, String parameter, Object userParameter) {
		if (msg == PDF2SVG_ERROR)
			Error(parameter, userParameter);
		else if (msg == PDF2SVG_MSG)
			Msg(parameter, userParameter);
		else if (msg == PDF2SVG_GETPASS)
			return GetPass(parameter, userParameter);
		else if (msg == PDF2SVG_OUT_FILENAME)
			OutFilename(parameter, userParameter);
		// Only the password code returns a value; every other code, including unknown ones, yields
		// an empty string.
		return "";

	}

	protected void OutFilename(String parameter, Object userParameter) {
	}

	// Reads the password as one line from standard input
	protected String GetPass(String parameter, Object userParameter) {
		String s = null;
		try {
			if ((s = in.readLine()) != null)
				return s;
		} catch (IOException e) {
		}
		// End of input and read failures both give an empty password.
		return "";
	}

	protected void Msg(String parameter, Object userParameter) {
		System.out.print(parameter);
	}

	protected void Error(String parameter, Object userParameter) {
		System.out.println("Error: " + parameter);
	}
}
