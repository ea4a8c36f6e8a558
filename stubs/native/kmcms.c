/*
 * Stand-in for the native key database (CMS) library "kmcms" that KMSystem loads for
 * com.ibm.gsk.ikeyman.basic.CMSKeyDatabase. Each of its 30 native c_* methods hands its arguments,
 * after the calling object (left out for the static ones), to the static method of
 * com.ibm.gsk.ikeyman.basic.CMSNativeLibrary with the same name less "c_" and a small first letter,
 * which does the work in Java.
 */
#include <jni.h>

#define LIB "com/ibm/gsk/ikeyman/basic/CMSNativeLibrary"
#define P "Lcom/ibm/gsk/ikeyman/basic/"
#define DB P "CMSKeyDatabase;"
#define S "Ljava/lang/String;"
#define NAT(name) JNICALL Java_com_ibm_gsk_ikeyman_basic_CMSKeyDatabase_c_1##name

static jclass lib;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jclass c;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK
        || (c = (*env)->FindClass(env, LIB)) == NULL)
        return JNI_ERR;
    lib = (*env)->NewGlobalRef(env, c);
    return JNI_VERSION_1_8;
}

/* Calls the static method jname of the given signature; a missing one leaves its error pending. */
#define CALL(kind, jname, sig, ...) \
    static jmethodID m; \
    if (m == NULL && (m = (*env)->GetStaticMethodID(env, lib, jname, sig)) == NULL) \
        return 0; \
    return (*env)->CallStatic##kind##Method(env, lib, m, __VA_ARGS__)

JNIEXPORT jint NAT(CreateNewKeyDb)(JNIEnv *env, jobject self, jstring file, jstring pw, jlong expire) {
    CALL(Int, "createNewKeyDb", "(" DB S S "J)I", self, file, pw, expire);
}

JNIEXPORT jint NAT(OpenKeyDb)(JNIEnv *env, jobject self, jstring file, jstring pw) {
    CALL(Int, "openKeyDb", "(" DB S S ")I", self, file, pw);
}

JNIEXPORT jint NAT(BuildKeyLabelList)(JNIEnv *env, jobject self, jstring file, jstring pw) {
    CALL(Int, "buildKeyLabelList", "(" DB S S ")I", self, file, pw);
}

JNIEXPORT jobject NAT(GetKeyItemByLabel)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jboolean isRequest) {
    CALL(Object, "getKeyItemByLabel", "(" DB S S S "Z)" P "KeyItem;", self, file, pw, label, isRequest);
}

JNIEXPORT jobject NAT(GetDefaultKeyItem)(JNIEnv *env, jobject self, jstring file, jstring pw) {
    CALL(Object, "getDefaultKeyItem", "(" DB S S ")" P "KeyItem;", self, file, pw);
}

JNIEXPORT jobject NAT(GetKeyItemsByPublicKey)(JNIEnv *env, jobject self, jstring file, jstring pw, jobject key) {
    CALL(Object, "getKeyItemsByPublicKey", "(" DB S S P "BERObject;)Ljava/util/Vector;", self, file, pw, key);
}

JNIEXPORT jboolean NAT(ChangeKeyDbPwd)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring newPw,
        jlong expire) {
    CALL(Boolean, "changeKeyDbPwd", "(" DB S S S "J)Z", self, file, pw, newPw, expire);
}

JNIEXPORT jboolean NAT(StashKeyDbPwd)(JNIEnv *env, jclass cls, jstring file, jstring pw) {
    CALL(Boolean, "stashKeyDbPwd", "(" S S ")Z", file, pw);
}

JNIEXPORT jint NAT(CreateNewSelfSigedCertificate)(JNIEnv *env, jobject self, jstring file, jstring pw,
        jint keyType, jstring label, jboolean isDefault, jint validity, jobject subject, jint keySize,
        jstring sigAlg, jboolean isCA) {
    CALL(Int, "createNewSelfSigedCertificate", "(" DB S S "I" S "ZI" P "DNItem;I" S "Z)I", self, file, pw,
            keyType, label, isDefault, validity, subject, keySize, sigAlg, isCA);
}

JNIEXPORT jint NAT(CreateNewCertRequest)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jint keySize, jobject subject, jstring sigAlg, jboolean isStored) {
    CALL(Int, "createNewCertRequest", "(" DB S S S "I" P "DNItem;" S "Z)I", self, file, pw, label, keySize,
            subject, sigAlg, isStored);
}

JNIEXPORT jint NAT(IssueCertificate)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jint keyType, jstring keyFile, jint validity, jstring sigAlg, jstring outFile, jboolean isBase64) {
    CALL(Int, "issueCertificate", "(" DB S S S "I" S "I" S S "Z)I", self, file, pw, label, keyType, keyFile,
            validity, sigAlg, outFile, isBase64);
}

JNIEXPORT jboolean NAT(IsPrivateKeyPresent)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label) {
    CALL(Boolean, "isPrivateKeyPresent", "(" DB S S S ")Z", self, file, pw, label);
}

JNIEXPORT jint NAT(InsertKey)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label, jint certLen,
        jbyteArray cert, jint keyLen, jbyteArray key, jboolean isTrust, jboolean isDefault) {
    CALL(Int, "insertKey", "(" DB S S S "I[BI[BZZ)I", self, file, pw, label, certLen, cert, keyLen, key,
            isTrust, isDefault);
}

JNIEXPORT jint NAT(InsertReqKey)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label, jint reqLen,
        jbyteArray req, jint keyLen, jbyteArray key) {
    CALL(Int, "insertReqKey", "(" DB S S S "I[BI[B)I", self, file, pw, label, reqLen, req, keyLen, key);
}

JNIEXPORT jint NAT(DeleteKeyByLabel)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jboolean isRequest) {
    CALL(Int, "deleteKeyByLabel", "(" DB S S S "Z)I", self, file, pw, label, isRequest);
}

JNIEXPORT jint NAT(SetDefaultKey)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label) {
    CALL(Int, "setDefaultKey", "(" DB S S S ")I", self, file, pw, label);
}

JNIEXPORT jint NAT(SetKeyTrust)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jboolean isTrust) {
    CALL(Int, "setKeyTrust", "(" DB S S S "Z)I", self, file, pw, label, isTrust);
}

JNIEXPORT jint NAT(ExportToPFXFile)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jstring pfxFile, jobjectArray options) {
    CALL(Int, "exportToPFXFile", "(" DB S S S S "[" S ")I", self, file, pw, label, pfxFile, options);
}

JNIEXPORT jint NAT(ImportFromPFXFile)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring pfxFile,
        jstring pfxPw) {
    CALL(Int, "importFromPFXFile", "(" DB S S S S ")I", self, file, pw, pfxFile, pfxPw);
}

JNIEXPORT jint NAT(ReceiveCert)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring certFile,
        jboolean isBase64, jboolean isTrust) {
    CALL(Int, "receiveCert", "(" DB S S S "ZZ)I", self, file, pw, certFile, isBase64, isTrust);
}

JNIEXPORT jint NAT(AddCaCert)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jstring certFile, jboolean isBase64) {
    CALL(Int, "addCaCert", "(" DB S S S S "Z)I", self, file, pw, label, certFile, isBase64);
}

JNIEXPORT jint NAT(ExtractCert)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jstring outFile, jboolean isBase64) {
    CALL(Int, "extractCert", "(" DB S S S S "Z)I", self, file, pw, label, outFile, isBase64);
}

JNIEXPORT jint NAT(ExtractCertReq)(JNIEnv *env, jobject self, jstring file, jstring pw, jstring label,
        jstring outFile) {
    CALL(Int, "extractCertReq", "(" DB S S S S ")I", self, file, pw, label, outFile);
}

JNIEXPORT jboolean NAT(CheckCertAsRenewal)(JNIEnv *env, jobject self, jstring file, jstring pw, jint certLen,
        jbyteArray cert) {
    CALL(Boolean, "checkCertAsRenewal", "(" DB S S "I[B)Z", self, file, pw, certLen, cert);
}

JNIEXPORT jint NAT(RenewCert)(JNIEnv *env, jobject self, jstring file, jstring pw, jint certLen,
        jbyteArray cert) {
    CALL(Int, "renewCert", "(" DB S S "I[B)I", self, file, pw, certLen, cert);
}

JNIEXPORT jint NAT(Kyr2Kdb)(JNIEnv *env, jclass cls, jstring src, jstring srcPw, jstring dest, jstring destPw) {
    CALL(Int, "kyr2Kdb", "(" S S S S ")I", src, srcPw, dest, destPw);
}

JNIEXPORT jint NAT(Kdb2Kyr)(JNIEnv *env, jclass cls, jstring src, jstring srcPw, jstring dest, jstring destPw) {
    CALL(Int, "kdb2Kyr", "(" S S S S ")I", src, srcPw, dest, destPw);
}

JNIEXPORT jobject NAT(DecryptPrivateKey)(JNIEnv *env, jobject self, jint len, jbyteArray encoded, jstring pw) {
    CALL(Object, "decryptPrivateKey", "(" DB "I[B" S ")" P "PrivateKeyInfoItem;", self, len, encoded, pw);
}

JNIEXPORT jobject NAT(EncryptPrivateKey)(JNIEnv *env, jobject self, jint len, jbyteArray encoded, jstring pw) {
    CALL(Object, "encryptPrivateKey", "(" DB "I[B" S ")" P "EncryptedPrivateKeyInfoItem;", self, len, encoded,
            pw);
}

JNIEXPORT jobjectArray NAT(GetKeyItemListByLabel)(JNIEnv *env, jobject self, jstring file, jstring pw,
        jstring label) {
    CALL(Object, "getKeyItemListByLabel", "(" DB S S S ")[" P "KeyItem;", self, file, pw, label);
}
