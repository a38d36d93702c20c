/*
 * Stand-in for the app's native library libffmpeg.so (the JNI side of com.mh.movie.cipher.CryptoUtils),
 * which can't be had. Plain C, built by the Maven build with the host's gcc into target/native.
 * cipherUrl/decryptUrl: RC4 keyed by the key argument, cipher text as lowercase hex; the backend
 * stand-in (stubs/com/mh/stub/server) speaks the same cipher. The other natives have no callers in
 * the app and are kept plain.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <time.h>

static void rc4(const unsigned char *key, size_t klen, unsigned char *buf, size_t len) {
    unsigned char s[256], t;
    size_t i, j = 0, n;
    for (i = 0; i < 256; i++) s[i] = (unsigned char) i;
    for (i = 0; i < 256; i++) {
        j = (j + s[i] + (klen ? key[i % klen] : 0)) & 255;
        t = s[i]; s[i] = s[j]; s[j] = t;
    }
    for (n = 0, i = 0, j = 0; n < len; n++) {
        i = (i + 1) & 255;
        j = (j + s[i]) & 255;
        t = s[i]; s[i] = s[j]; s[j] = t;
        buf[n] ^= s[(s[i] + s[j]) & 255];
    }
}

static jstring utf8String(JNIEnv *env, const unsigned char *bytes, size_t len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray arr = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize) len, (const jbyte *) bytes);
    return (jstring) (*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* text: plain text for encrypting, hex for decrypting. Returns null on bad input. */
static jstring crypt(JNIEnv *env, jstring text, jstring key, int decrypt) {
    if (text == NULL || key == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, text, NULL);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    size_t len = strlen(in), n = decrypt ? len / 2 : len, i;
    unsigned char *buf = malloc(n * 2 + 1);
    jstring out = NULL;
    int ok = !decrypt || len % 2 == 0;
    for (i = 0; ok && i < n; i++) {
        if (decrypt) {
            int hi = hexval(in[2 * i]), lo = hexval(in[2 * i + 1]);
            ok = hi >= 0 && lo >= 0;
            buf[i] = (unsigned char) (hi * 16 + lo);
        } else {
            buf[i] = (unsigned char) in[i];
        }
    }
    if (ok) {
        rc4((const unsigned char *) k, strlen(k), buf, n);
        if (decrypt) {
            out = utf8String(env, buf, n);
        } else {
            char *hex = malloc(n * 2 + 1);
            for (i = 0; i < n; i++) sprintf(hex + 2 * i, "%02x", buf[i]);
            hex[2 * n] = 0;
            out = (*env)->NewStringUTF(env, hex);
            free(hex);
        }
    }
    free(buf);
    (*env)->ReleaseStringUTFChars(env, text, in);
    (*env)->ReleaseStringUTFChars(env, key, k);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_mh_movie_cipher_CryptoUtils_cipherUrl(JNIEnv *env, jclass cls, jobject ctx, jstring url, jstring key) {
    return crypt(env, url, key, 0);
}

JNIEXPORT jstring JNICALL Java_com_mh_movie_cipher_CryptoUtils_decryptUrl(JNIEnv *env, jclass cls, jobject ctx, jstring url, jstring key) {
    return crypt(env, url, key, 1);
}

/* A hex salt of 16 digits from the clock and rand(). */
JNIEXPORT jstring JNICALL Java_com_mh_movie_cipher_CryptoUtils_generationSalt(JNIEnv *env, jclass cls) {
    char salt[17];
    srand((unsigned) time(NULL) ^ (unsigned) rand());
    snprintf(salt, sizeof salt, "%08x%08x", (unsigned) rand(), (unsigned) time(NULL));
    return (*env)->NewStringUTF(env, salt);
}

/* The request signature: hex RC4 of url+params, keyed by the salt. */
JNIEXPORT jstring JNICALL Java_com_mh_movie_cipher_CryptoUtils_reqSign(JNIEnv *env, jclass cls, jobject ctx, jstring url, jstring params, jstring salt) {
    const char *u = (*env)->GetStringUTFChars(env, url, NULL), *p = (*env)->GetStringUTFChars(env, params, NULL);
    size_t lu = strlen(u), lp = strlen(p);
    char *joined = malloc(lu + lp + 1);
    memcpy(joined, u, lu);
    memcpy(joined + lu, p, lp + 1);
    (*env)->ReleaseStringUTFChars(env, url, u);
    (*env)->ReleaseStringUTFChars(env, params, p);
    jstring out = crypt(env, (*env)->NewStringUTF(env, joined), salt, 0);
    free(joined);
    return out;
}

JNIEXPORT void JNICALL Java_com_mh_movie_cipher_CryptoUtils_check(JNIEnv *env, jclass cls, jobject ctx) {
}

/* Nothing is decoded: the size of the image bytes. */
JNIEXPORT jlong JNICALL Java_com_mh_movie_cipher_CryptoUtils_decodeImage(JNIEnv *env, jclass cls, jbyteArray bytes) {
    return bytes == NULL ? 0 : (*env)->GetArrayLength(env, bytes);
}
