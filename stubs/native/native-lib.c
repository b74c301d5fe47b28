/*
 * Stand-in for the app's native library "native-lib". Its real strings are not part of this
 * project: each string here is made of random letters and digits when the library loads.
 */
#include <jni.h>
#include <stdlib.h>
#include <time.h>

#define LENGTH 16

static char main_string[LENGTH + 1], key[LENGTH + 1], keycombine[LENGTH + 1];

static void fill(char *s) {
    static const char chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    for (int i = 0; i < LENGTH; i++) {
        s[i] = chars[rand() % (sizeof(chars) - 1)];
    }
    s[LENGTH] = '\0';
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    srand((unsigned) time(NULL) ^ (unsigned) (size_t) &reserved);
    fill(main_string);
    fill(key);
    fill(keycombine);
    return JNI_VERSION_1_6;
}

JNIEXPORT jstring JNICALL
Java_com_garrilio_upti_activity_LoginActivity_MainString(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, main_string);
}

JNIEXPORT jstring JNICALL
Java_com_garrilio_upti_activity_LoginActivity_key(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jstring JNICALL
Java_com_garrilio_upti_activity_LoginActivity_keycombine(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, keycombine);
}
