/*
 * Stand-in for libcocos2dcpp, the game's native library. The game is not rebuilt: the one native
 * method of AppActivity reports the value it receives through android.util.Log, tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_ralsavio_snake6_AppActivity_nativeOnAdRewardDismissed(JNIEnv *env, jclass clazz, jint type) {
    char message[16];
    snprintf(message, sizeof message, "%d", type);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info,
            (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, message));
}
