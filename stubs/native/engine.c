/* Stand-in for the game engine (native code, not rebuilt here): BEApplication.nativeMethod does
 * nothing but log each call through android.util.Log, tag "engine", so the log shows what the
 * engine received. No printf: the test runner reads this process's stdout. */
#include <jni.h>
#include <stdio.h>

static const char *chars(JNIEnv *env, jstring s, char *buf, size_t size)
{
	const char *utf;
	if (s == NULL)
		return "null";
	utf = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, size, "%s", utf);
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return buf;
}

JNIEXPORT void JNICALL Java_com_telteza_BEApplication_nativeMethod(JNIEnv *env, jclass cls,
	jobject activity, jint what, jlong handle, jint arg1, jstring str1, jint arg2, jint arg3,
	jstring str2, jstring str3, jobject obj, jstring str4)
{
	char line[8192], b1[1024], b2[1024], b3[1024], b4[1024], b5[1024];
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring objText = (jstring)(*env)->CallStaticObjectMethod(env, string, valueOf, obj);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");

	snprintf(line, sizeof line, "nativeMethod what=%d handle=%lld arg1=%d str1=%s arg2=%d arg3=%d str2=%s str3=%s obj=%s str4=%s",
		what, (long long)handle, arg1, chars(env, str1, b1, sizeof b1), arg2, arg3, chars(env, str2, b2, sizeof b2),
		chars(env, str3, b3, sizeof b3), chars(env, objText, b4, sizeof b4), chars(env, str4, b5, sizeof b5));
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, line));
}
