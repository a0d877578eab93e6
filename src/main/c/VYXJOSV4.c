/*
 * VYXJOSV4: jBurner's own native helpers for com.lansato.jni.OS.
 * Only getenv0 is called by the program.
 */
#include <jni.h>
#include <stdlib.h>

/* The value of an environment variable, or "" when it is unset. */
JNIEXPORT jstring JNICALL Java_com_lansato_jni_OS_getenv0(JNIEnv *env, jclass cls, jstring tag)
{
    const char *name = (*env)->GetStringUTFChars(env, tag, NULL);
    const char *val = getenv(name);
    jstring res = (*env)->NewStringUTF(env, val ? val : "");
    (*env)->ReleaseStringUTFChars(env, tag, name);
    return res;
}
