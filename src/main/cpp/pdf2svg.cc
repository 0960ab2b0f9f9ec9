#include <jni.h>
#include <string>
#include <GlobalParams.h>
#include <poppler.h>
#include <cairo-svg.h>

enum { PDF2SVG_ERROR = 1, PDF2SVG_MSG, PDF2SVG_GETPASS, PDF2SVG_OUT_FILENAME };

static std::string File, Pass, Out;

static std::string Str(JNIEnv *env, jstring s)
{
	if (!s)
		return "";
	const char *c = env->GetStringUTFChars(s, 0);
	std::string r = c;
	env->ReleaseStringUTFChars(s, c);
	return r;
}

extern "C" JNIEXPORT jint JNICALL Java_PDF2SVG_PDF2SVGInit(JNIEnv *env, jclass, jstring poppler_data, jstring filename, jstring password, jstring OutFileName)
{
	File = Str(env, filename);
	Pass = Str(env, password);
	Out = Str(env, OutFileName);
	return !GlobalParamsIniter::setCustomDataDir(Str(env, poppler_data));
}

extern "C" JNIEXPORT jint JNICALL Java_PDF2SVG_PDF2SVGRun(JNIEnv *env, jclass, jstring Method, jobject userCls, jobject data)
{
	jmethodID m = env->GetMethodID(env->GetObjectClass(userCls), Str(env, Method).c_str(), "(ILjava/lang/String;Ljava/lang/Object;)Ljava/lang/String;");
	auto call = [&](int msg, std::string s) {
		return Str(env, (jstring)env->CallObjectMethod(userCls, m, msg, env->NewStringUTF(s.c_str()), data));
	};
	GFile *f = g_file_new_for_path(File.c_str());
	GError *err = 0;
	std::string pass = Pass;
	PopplerDocument *doc;
	while (!(doc = poppler_document_new_from_gfile(f, pass.c_str(), 0, &err)) && err->code == POPPLER_ERROR_ENCRYPTED && (pass = call(PDF2SVG_GETPASS, File)) != "")
		g_clear_error(&err);
	g_object_unref(f);
	if (!doc) {
		call(PDF2SVG_ERROR, err->message);
		g_error_free(err);
		return 1;
	}
	int n = poppler_document_get_n_pages(doc), ret = 0;
	for (int i = 0; i < n && !ret; i++) {
		std::string name = Out;
		size_t dot = name.find_last_of("./");
		if (n > 1)
			name.insert(dot < name.size() && name[dot] == '.' ? dot : name.size(), "-" + std::to_string(i + 1));
		call(PDF2SVG_MSG, "Page " + std::to_string(i + 1) + " of " + std::to_string(n) + "\n");
		PopplerPage *page = poppler_document_get_page(doc, i);
		double w, h;
		poppler_page_get_size(page, &w, &h);
		cairo_surface_t *s = cairo_svg_surface_create(name.c_str(), w, h);
		cairo_t *cr = cairo_create(s);
		poppler_page_render_for_printing(page, cr);
		cairo_destroy(cr);
		cairo_surface_finish(s);
		cairo_status_t st = cairo_surface_status(s);
		cairo_surface_destroy(s);
		g_object_unref(page);
		if ((ret = st))
			call(PDF2SVG_ERROR, name + ": " + cairo_status_to_string(st));
		else
			call(PDF2SVG_OUT_FILENAME, name);
	}
	g_object_unref(doc);
	return ret;
}
