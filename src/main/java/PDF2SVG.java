/**
 * Loads the native pdf2svg library when the class is first used, and forwards Init and Run
 * unchanged to native methods; Run passes native code a PDF2SVGCallback object and caller data.
 */
public final class PDF2SVG {

	static {
	    System.loadLibrary("pdf2svg");
	}

	private final static native int PDF2SVGInit(String poppler_data, String filename, String password, String OutFileName);

	private final static native int PDF2SVGRun(String Method, Object userCls, Object data);

	public final static int Init(String poppler_data, String filename, String password, String OutFileName) {
		return PDF2SVGInit(poppler_data, filename, password, OutFileName);
	}

	public final static int Run(String Method, PDF2SVGCallback userCls, Object data) {
		return PDF2SVGRun(Method, userCls, data);
	}
}
