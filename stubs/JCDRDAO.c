/*
 * JCDRDAO stand-in: NOT cdrdao. A plain replacement for the cdrdao JNI library
 * and for the CD drives it drives, so that jBurner runs on a machine without either.
 *
 * The drives live in the folder named by JBURNER_DRIVES (default: "drives" in the
 * working folder). Each sub-folder named bus,id,lun is a drive. A disc is in the
 * drive while the file "disc" is there; the disc is blank while that file is empty.
 * A written disc keeps its tracks' data in "disc" and its TOC in "toc" (the TOC
 * type, then one "MODE1 blocks" or "AUDIO blocks" line a track). The locked speed
 * is kept in "speed". Every disc is a 74-minute CD-RW.
 */
#include <jni.h>
#include <dirent.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define ERR_COMMON 1
#define ERR_DEVICE_NOT_READY 99
#define ERR_NO_DISK_IN_DRIVE 100

#define DISC_BLOCKS 333000L
#define MAX_SPEED 10
#define MAX_TRACKS 99
#define DRIVE_NAME "jBurner stand-in CD-RW"

typedef struct {
    int audio;
    long blocks;
} Track;

typedef struct {
    char type[16];
    int n;
    Track t[MAX_TRACKS];
} Toc;

/* Sends one message to the callback's msgf(level, text). */
static void msgf(JNIEnv *env, jobject cb, int level, const char *fmt, ...)
{
    char buf[1024];
    va_list ap;
    jstring s;
    jmethodID m;

    if (cb == NULL) return;
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "msgf", "(ILjava/lang/String;)V");
    s = (*env)->NewStringUTF(env, buf);
    (*env)->CallVoidMethod(env, cb, m, level, s);
    (*env)->DeleteLocalRef(env, s);
}

/* MM:SS:FF of a block count, 75 blocks a second. */
static const char *msf(long blocks, char *buf)
{
    sprintf(buf, "%02ld:%02ld:%02ld", blocks / 4500, blocks / 75 % 60, blocks % 75);
    return buf;
}

static const char *drivesDir(void)
{
    const char *d = getenv("JBURNER_DRIVES");
    return d != NULL && *d != '\0' ? d : "drives";
}

/* The folder of the drive named name; 0, or ERR_DEVICE_NOT_READY when there is no such drive. */
static int findDrive(const char *name, char *dir)
{
    struct stat st;

    snprintf(dir, 1024, "%s/%s", drivesDir(), name);
    return stat(dir, &st) == 0 && S_ISDIR(st.st_mode) ? 0 : ERR_DEVICE_NOT_READY;
}

static int openDrive(JNIEnv *env, jstring device, char *dir)
{
    const char *d;
    int rc;

    if (device == NULL) return ERR_DEVICE_NOT_READY;
    d = (*env)->GetStringUTFChars(env, device, NULL);
    rc = findDrive(d, dir);
    (*env)->ReleaseStringUTFChars(env, device, d);
    return rc;
}

static const char *driveFile(const char *dir, const char *name, char *buf)
{
    snprintf(buf, 1024, "%s/%s", dir, name);
    return buf;
}

/* Reads the disc in the drive: -1 no disc, 0 blank, 1 written (toc filled). */
static int readDisc(const char *dir, Toc *toc)
{
    char path[1024], mode[16];
    struct stat st;
    FILE *f;

    memset(toc, 0, sizeof *toc);
    if (stat(driveFile(dir, "disc", path), &st) != 0) return -1;
    if (st.st_size == 0) return 0;
    f = fopen(driveFile(dir, "toc", path), "r");
    if (f == NULL) return 0;
    if (fscanf(f, "%15s", toc->type) == 1)
        while (toc->n < MAX_TRACKS && fscanf(f, "%15s %ld", mode, &toc->t[toc->n].blocks) == 2)
            toc->t[toc->n++].audio = strcmp(mode, "AUDIO") == 0;
    fclose(f);
    return toc->n > 0;
}

/* The drive's locked speed, or 0 when it is not locked. */
static int lockedSpeed(const char *dir)
{
    char path[1024];
    int speed = 0;
    FILE *f = fopen(driveFile(dir, "speed", path), "r");

    if (f != NULL) {
        if (fscanf(f, "%d", &speed) != 1) speed = 0;
        fclose(f);
    }
    return speed;
}

JNIEXPORT void JNICALL Java_com_lansato_jni_CDRDAO_init(JNIEnv *env, jobject self)
{
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_scanBus0(JNIEnv *env, jobject self, jobject cb)
{
    struct dirent **names;
    char dir[1024];
    int b, i, l, end, k, n = scandir(drivesDir(), &names, NULL, alphasort);

    for (k = 0; k < n; k++) {
        end = 0;
        if (sscanf(names[k]->d_name, "%d,%d,%d%n", &b, &i, &l, &end) == 3 && names[k]->d_name[end] == '\0'
            && findDrive(names[k]->d_name, dir) == 0)
            msgf(env, cb, 0, "%s: %s", names[k]->d_name, DRIVE_NAME);
        free(names[k]);
    }
    if (n >= 0) free(names);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_diskInfo0(JNIEnv *env, jobject self,
    jstring device, jstring driver, jobject cb)
{
    char dir[1024], t[16];
    Toc toc;
    int state, speed, rc = openDrive(env, device, dir);

    if (rc != 0) return rc;
    if ((state = readDisc(dir, &toc)) < 0) return ERR_NO_DISK_IN_DRIVE;
    speed = lockedSpeed(dir);
    msgf(env, cb, 0, "CD-RW                : yes");
    msgf(env, cb, 0, "Total Capacity       : %s (%ld blocks, %ld/%ld MB)", msf(DISC_BLOCKS, t),
         DISC_BLOCKS, DISC_BLOCKS * 2048 >> 20, DISC_BLOCKS * 2352 >> 20);
    msgf(env, cb, 0, "CD-R medium          : jBurner stand-in disc");
    msgf(env, cb, 0, "Recording Speed      : %dX - %dX", speed ? speed : 1, speed ? speed : MAX_SPEED);
    msgf(env, cb, 0, "CD-R empty           : %s", state ? "no" : "yes");
    if (state) {
        msgf(env, cb, 0, "Toc Type             : %s", toc.type);
        msgf(env, cb, 0, "Sessions             : 1");
        msgf(env, cb, 0, "Last Track           : %d", toc.n);
        msgf(env, cb, 0, "Appendable           : no");
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_readDiskTOC(JNIEnv *env, jobject self,
    jstring device, jstring driver, jobject cb)
{
    char dir[1024], t1[16], t2[16];
    Toc toc;
    long start = 0;
    int i, state, rc = openDrive(env, device, dir);

    if (rc != 0) return rc;
    if ((state = readDisc(dir, &toc)) < 0) return ERR_NO_DISK_IN_DRIVE;
    if (state == 0) return ERR_COMMON; /* a blank disc has no TOC */
    msgf(env, cb, 1, "Track   Mode    Flags  Start                Length");
    msgf(env, cb, 1, "------------------------------------------------------------");
    for (i = 0; i < toc.n; i++) {
        msgf(env, cb, 1, "%2d   %s  %d  %s(%6ld)", i + 1, toc.t[i].audio ? "AUDIO" : "DATA ",
             toc.t[i].audio ? 0 : 4, msf(start, t1), start);
        msgf(env, cb, 1, "%s(%6ld)", msf(toc.t[i].blocks, t2), toc.t[i].blocks);
        start += toc.t[i].blocks;
    }
    msgf(env, cb, 1, "Leadout %s %d  %s(%6ld)", toc.t[toc.n - 1].audio ? "AUDIO" : "DATA ",
         toc.t[toc.n - 1].audio ? 0 : 4, msf(start, t1), start);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_setSpeed0(JNIEnv *env, jobject self,
    jstring device, jstring driver, jint speed)
{
    char dir[1024], path[1024];
    FILE *f;
    int rc = openDrive(env, device, dir);

    if (rc != 0) return rc;
    driveFile(dir, "speed", path);
    if (speed == 0) return unlink(path) == 0 || lockedSpeed(dir) == 0 ? 0 : ERR_COMMON;
    if ((f = fopen(path, "w")) == NULL) return ERR_COMMON;
    fprintf(f, "%d\n", (int) speed);
    return fclose(f) == 0 ? 0 : ERR_COMMON;
}
