/**
 * Sets up PDF2SVG from command-line arguments, then runs it with a printing callback and exits
 * with its result.
 */
public class Convert {
	public static void main(String[] args) {
		// A third argument is optional and null is passed without it; fewer than two arguments
		// throws before any work.
		PDF2SVG.Init(null, args[0], args.length > 2 ? args[2] : null, args[1]);
		System.exit(PDF2SVG.Run("Callback", new PDF2SVGCallback() {
			protected void OutFilename(String parameter, Object userParameter) {
				// Prints the user parameter directly before the string parameter, with no
				// separator added.
				System.out.println(userParameter + parameter);
			}
		}, "Wrote "));
	}
}
