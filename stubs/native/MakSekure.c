/*
 * Stand-in for the native library MakSekure, which hands the app the ads service's address.
 * Here it answers the address of the stand-in server on this machine, taken from the Java
 * system property "ads.service.url" (default http://localhost:8089/).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_midea_woop_hindieng_dictionary_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "ads.service.url"),
            (*env)->NewStringUTF(env, "http://localhost:8089/"));
}
