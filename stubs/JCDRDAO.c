/*
 * JCDRDAO stand-in: NOT cdrdao. A plain replacement for the cdrdao JNI library
 * and for the CD drives it drives, so that jBurner runs on a machine without either.
 *
 * The drives live in the folder named by JBURNER_DRIVES (default: "drives" in the
 * working folder). Each sub-folder named bus,id,lun is a drive. A disc is in the
 * drive while the file "disc" is there; the disc is blank while that file is empty.
 * A written disc keeps its tracks' data in "disc" and its TOC in "toc" (the TOC
 * type, then one "MODE1 blocks" or "AUDIO blocks" line a track); a disc without
 * that record holds one data track. The locked speed is kept in "speed". Every
 * disc is a 74-minute CD-RW. A write copies the tracks' data onto the disc at the
 * pace of the write speed (75 blocks a second per 1x).
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define ERR_COMMON 1
#define ERR_OPEN_FILE 90
#define ERR_WRITE_FILE 91
#define ERR_DEVICE_NOT_READY 99
#define ERR_NO_DISK_IN_DRIVE 100

#define DISC_BLOCKS 333000L
#define MAX_SPEED 10
#define MAX_TRACKS 99
#define DRIVE_NAME "jBurner stand-in CD-RW"
#define SECTOR(t) ((t)->audio ? 2352 : 2048)

typedef struct {
    int audio;
    long blocks;
    long offset;
    char file[1024];
} Track;

typedef struct {
    char type[16];
    int n;
    Track t[MAX_TRACKS];
} Toc;

static int writeSpeed = 1, simulate = 0, bufferBlocks = 32;
static volatile int cancelled = 0;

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
    if ((f = fopen(driveFile(dir, "toc", path), "r")) != NULL) {
        if (fscanf(f, "%15s", toc->type) == 1)
            while (toc->n < MAX_TRACKS && fscanf(f, "%15s %ld", mode, &toc->t[toc->n].blocks) == 2)
                toc->t[toc->n++].audio = strcmp(mode, "AUDIO") == 0;
        fclose(f);
    }
    if (toc->n == 0) {
        strcpy(toc->type, "CD_ROM");
        toc->t[toc->n++].blocks = (st.st_size + 2047) / 2048;
    }
    return 1;
}

/* The TOC's length in blocks, or in bytes. */
static long tocSize(const Toc *toc, int bytes)
{
    long size = 0;
    int i;

    for (i = 0; i < toc->n; i++) size += toc->t[i].blocks * (bytes ? SECTOR(&toc->t[i]) : 1);
    return size;
}

static long msfBlocks(const char *s)
{
    int m, sec, f;
    char c;

    return sscanf(s, "%d:%d:%d%c", &m, &sec, &f, &c) == 3 ? (m * 60L + sec) * 75 + f : -1;
}

/* The next word or "quoted name" of a TOC text, past // comments; NULL at its end. */
static char *token(char **p)
{
    char *s = *p, *t;

    for (;;) {
        while (isspace((unsigned char) *s)) s++;
        if (s[0] != '/' || s[1] != '/') break;
        while (*s != '\0' && *s != '\n') s++;
    }
    if (*s == '\0') return NULL;
    if (*s == '"')
        for (t = ++s; *s != '\0' && *s != '"'; s++) ;
    else
        for (t = s; *s != '\0' && !isspace((unsigned char) *s); s++) ;
    if (*s != '\0') *s++ = '\0';
    *p = s;
    return t;
}

/*
 * Parses a TOC in cdrdao's form, as far as jBurner needs it: CD_ROM, CD_DA or CD_ROM_XA,
 * then TRACK MODE1 or TRACK AUDIO, each with DATAFILE "file" or FILE "file", an optional
 * #byte-offset and an optional MM:SS:FF length (else the rest of the file).
 * Gives 0, ERR_OPEN_FILE for a file that can't be opened, or ERR_COMMON.
 */
static int parseToc(char *text, Toc *toc)
{
    char *p = text, *w = token(&p);
    Track *t = NULL;
    struct stat st;
    int i;

    memset(toc, 0, sizeof *toc);
    if (w == NULL || (strcmp(w, "CD_ROM") != 0 && strcmp(w, "CD_DA") != 0 && strcmp(w, "CD_ROM_XA") != 0))
        return ERR_COMMON;
    strcpy(toc->type, w);
    while ((w = token(&p)) != NULL) {
        if (strcmp(w, "TRACK") == 0) {
            if (toc->n == MAX_TRACKS || (w = token(&p)) == NULL) return ERR_COMMON;
            t = &toc->t[toc->n++];
            t->audio = strcmp(w, "AUDIO") == 0;
            if (!t->audio && strcmp(w, "MODE1") != 0) return ERR_COMMON;
        } else if (t != NULL && (strcmp(w, "DATAFILE") == 0 || strcmp(w, "FILE") == 0)) {
            if ((w = token(&p)) == NULL) return ERR_COMMON;
            snprintf(t->file, sizeof t->file, "%s", w);
        } else if (t != NULL && w[0] == '#') {
            t->offset = atol(w + 1);
        } else if (t != NULL && msfBlocks(w) >= 0) {
            t->blocks = msfBlocks(w);
        }
    }
    if (toc->n == 0) return ERR_COMMON;
    for (i = 0; i < toc->n; i++) {
        t = &toc->t[i];
        if (t->file[0] == '\0') return ERR_COMMON;
        if (stat(t->file, &st) != 0 || access(t->file, R_OK) != 0) return ERR_OPEN_FILE;
        if (t->blocks == 0) t->blocks = (st.st_size - t->offset + SECTOR(t) - 1) / SECTOR(t);
        if (t->blocks <= 0) return ERR_COMMON;
    }
    return 0;
}

/* Reads the TOC given as a file's name or, when isText, as the TOC text itself. */
static int loadToc(JNIEnv *env, jstring toc, jboolean isText, Toc *res)
{
    const char *s = (*env)->GetStringUTFChars(env, toc, NULL);
    char *text = NULL;
    long size;
    int rc;
    FILE *f;

    if (isText)
        text = strdup(s);
    else if ((f = fopen(s, "rb")) != NULL) {
        fseek(f, 0, SEEK_END);
        size = ftell(f);
        rewind(f);
        text = calloc(1, size + 1);
        if (fread(text, 1, size, f) != (size_t) size) text[0] = '\0';
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, toc, s);
    if (text == NULL) return ERR_OPEN_FILE;
    rc = parseToc(text, res);
    free(text);
    return rc;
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
    Toc *toc = malloc(sizeof *toc);
    int state = -1, speed, rc = openDrive(env, device, dir);

    if (rc == 0 && (state = readDisc(dir, toc)) < 0) rc = ERR_NO_DISK_IN_DRIVE;
    if (rc == 0) {
        speed = lockedSpeed(dir);
        msgf(env, cb, 0, "CD-RW                : yes");
        msgf(env, cb, 0, "Total Capacity       : %s (%ld blocks, %ld/%ld MB)", msf(DISC_BLOCKS, t),
             DISC_BLOCKS, DISC_BLOCKS * 2048 >> 20, DISC_BLOCKS * 2352 >> 20);
        msgf(env, cb, 0, "CD-R medium          : jBurner stand-in disc");
        msgf(env, cb, 0, "Recording Speed      : %dX - %dX", speed ? speed : 1, speed ? speed : MAX_SPEED);
        msgf(env, cb, 0, "CD-R empty           : %s", state ? "no" : "yes");
    }
    if (rc == 0 && state) {
        msgf(env, cb, 0, "Toc Type             : %s", toc->type);
        msgf(env, cb, 0, "Sessions             : 1");
        msgf(env, cb, 0, "Last Track           : %d", toc->n);
        msgf(env, cb, 0, "Appendable           : no");
    }
    free(toc);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_readDiskTOC(JNIEnv *env, jobject self,
    jstring device, jstring driver, jobject cb)
{
    char dir[1024], t1[16], t2[16];
    Toc *toc = malloc(sizeof *toc);
    long start = 0;
    int i, state = -1, rc = openDrive(env, device, dir);

    if (rc == 0 && (state = readDisc(dir, toc)) < 0) rc = ERR_NO_DISK_IN_DRIVE;
    if (rc == 0 && state == 0) rc = ERR_COMMON; /* a blank disc has no TOC */
    if (rc == 0) {
        msgf(env, cb, 1, "Track   Mode    Flags  Start                Length");
        msgf(env, cb, 1, "------------------------------------------------------------");
        for (i = 0; i < toc->n; i++) {
            msgf(env, cb, 1, "%2d   %s  %d  %s(%6ld)", i + 1, toc->t[i].audio ? "AUDIO" : "DATA ",
                 toc->t[i].audio ? 0 : 4, msf(start, t1), start);
            msgf(env, cb, 1, "%s(%6ld)", msf(toc->t[i].blocks, t2), toc->t[i].blocks);
            start += toc->t[i].blocks;
        }
        msgf(env, cb, 1, "Leadout %s %d  %s(%6ld)", toc->t[i - 1].audio ? "AUDIO" : "DATA ",
             toc->t[i - 1].audio ? 0 : 4, msf(start, t1), start);
    }
    free(toc);
    return rc;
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

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_getTOCInfo(JNIEnv *env, jobject self,
    jstring tocName, jboolean tocIsText, jobject cb)
{
    char t[16];
    Toc *toc = malloc(sizeof *toc);
    int rc = loadToc(env, tocName, tocIsText, toc);

    if (rc == 0)
        msgf(env, cb, 0, "Tracks: %d, length %s, %ld blocks, %ld MB", toc->n, msf(tocSize(toc, 0), t),
             tocSize(toc, 0), tocSize(toc, 1) >> 20);
    free(toc);
    return rc;
}

JNIEXPORT void JNICALL Java_com_lansato_jni_CDRDAO_setWriteSpeed(JNIEnv *env, jobject self, jint speed)
{
    writeSpeed = speed > 0 ? speed : 1;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_setSimulateMode(JNIEnv *env, jobject self, jboolean sim)
{
    simulate = sim;
    return 0;
}

JNIEXPORT void JNICALL Java_com_lansato_jni_CDRDAO_setBufferSize0(JNIEnv *env, jobject self, jint blocks)
{
    bufferBlocks = blocks < 32 ? 32 : blocks;
}

JNIEXPORT void JNICALL Java_com_lansato_jni_CDRDAO_cancel(JNIEnv *env, jobject self)
{
    cancelled = 1;
}

/* Copies one track through the buffer onto out (NULL when simulating), at the pace of the write speed. */
static int burnTrack(JNIEnv *env, jobject cb, const Track *t, int no, FILE *out, char *buf, long *done, long total)
{
    long size = SECTOR(t), fill = 0, read = 0, written = 0, pace = writeSpeed * 75 / 10, n;
    FILE *in = fopen(t->file, "rb");

    if (in == NULL || fseek(in, t->offset, SEEK_SET) != 0) {
        if (in != NULL) fclose(in);
        return ERR_OPEN_FILE;
    }
    msgf(env, cb, 1, "Writing track %02d (mode %s )...", no + 1, t->audio ? "AUDIO" : "MODE1/2048");
    while (written < t->blocks && !cancelled) {
        for (; fill < bufferBlocks && read < t->blocks; fill++, read++) {
            n = fread(buf + fill * size, 1, size, in);
            memset(buf + fill * size + n, 0, size - n); /* a short last block */
        }
        msgf(env, cb, 1, "Wrote %ld of %ld MB (Buffer %ld%%).", *done >> 20, total >> 20, fill * 100 / bufferBlocks);
        n = fill < pace ? fill : pace;
        if (out != NULL && fwrite(buf, size, n, out) != (size_t) n) break;
        memmove(buf, buf + n * size, (fill - n) * size);
        fill -= n;
        written += n;
        *done += n * size;
        usleep(n * 1000000L / (writeSpeed * 75L));
    }
    fclose(in);
    return cancelled ? ERR_COMMON : written < t->blocks ? ERR_WRITE_FILE : 0;
}

/* Keeps the written TOC, then puts the written data in place as the disc. */
static int keepDisc(const char *dir, const char *part, const Toc *toc)
{
    char path[1024];
    int i;
    FILE *f = fopen(driveFile(dir, "toc", path), "w");

    if (f == NULL) return ERR_WRITE_FILE;
    fprintf(f, "%s\n", toc->type);
    for (i = 0; i < toc->n; i++) fprintf(f, "%s %ld\n", toc->t[i].audio ? "AUDIO" : "MODE1", toc->t[i].blocks);
    return fclose(f) == 0 && rename(part, driveFile(dir, "disc", path)) == 0 ? 0 : ERR_WRITE_FILE;
}

/* Writes the TOC's tracks onto the blank disc in the drive folder dir; a simulation writes nothing. */
static int burn(JNIEnv *env, jobject cb, const char *dir, const Toc *toc)
{
    char part[1024];
    char *buf = malloc(bufferBlocks * 2352L);
    long done = 0;
    int i, rc = 0;
    FILE *out = NULL;

    driveFile(dir, "disc.part", part);
    if (!simulate && (out = fopen(part, "wb")) == NULL) rc = ERR_WRITE_FILE;
    msgf(env, cb, 1, "Starting write at speed %d...", writeSpeed);
    msgf(env, cb, 2, "Executing power calibration...");
    msgf(env, cb, 2, "Power calibration successful.");
    msgf(env, cb, 2, "Turning BURN-Proof on");
    for (i = 0; rc == 0 && i < toc->n; i++)
        rc = burnTrack(env, cb, &toc->t[i], i, out, buf, &done, tocSize(toc, 1));
    if (rc == 0) msgf(env, cb, 2, "Flushing cache...");
    if (out != NULL && fclose(out) != 0 && rc == 0) rc = ERR_WRITE_FILE;
    if (rc == 0 && !simulate) rc = keepDisc(dir, part, toc);
    unlink(part);
    free(buf);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_write0(JNIEnv *env, jobject self, jstring device,
    jstring driver, jint letter, jstring tocName, jboolean tocIsText, jboolean eject, jboolean overburn, jobject cb)
{
    char dir[1024];
    Toc *toc = malloc(sizeof *toc);
    int rc = openDrive(env, device, dir);

    cancelled = 0;
    if (rc == 0) rc = readDisc(dir, toc) < 0 ? ERR_NO_DISK_IN_DRIVE : toc->n > 0 ? ERR_COMMON : 0;
    if (rc == 0) rc = loadToc(env, tocName, tocIsText, toc);
    if (rc == 0 && tocSize(toc, 0) > DISC_BLOCKS && !overburn) rc = ERR_COMMON; /* too little room */
    if (rc == 0) rc = burn(env, cb, dir, toc);
    free(toc);
    return rc;
}

/* Blanks the disc and forgets its TOC: a minimal blank takes a second, a full one also goes over the written blocks. */
JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_clear0(JNIEnv *env, jobject self, jstring device,
    jstring driver, jboolean minimal, jobject cb)
{
    char dir[1024], path[1024];
    Toc *toc = malloc(sizeof *toc);
    long ticks;
    int rc = openDrive(env, device, dir);

    cancelled = 0;
    if (rc == 0 && readDisc(dir, toc) < 0) rc = ERR_NO_DISK_IN_DRIVE;
    for (ticks = 10 + (minimal ? 0 : tocSize(toc, 0) * 10 / (MAX_SPEED * 75)); rc == 0 && ticks > 0; ticks--) {
        if (cancelled) rc = ERR_COMMON;
        usleep(100000);
    }
    if (rc == 0 && truncate(driveFile(dir, "disc", path), 0) != 0) rc = ERR_WRITE_FILE;
    if (rc == 0) unlink(driveFile(dir, "toc", path));
    free(toc);
    return rc;
}

/* Copies the disc's tracks into dataFile at the pace of the drive's speed; then hands over a TOC that names it. */
JNIEXPORT jint JNICALL Java_com_lansato_jni_CDRDAO_readCD(JNIEnv *env, jobject self, jstring device,
    jstring driver, jint paranoia, jboolean raw, jboolean tao, jstring dataFile, jstring tocFile, jobject cb)
{
    char dir[1024], path[1024], t[16], *text = NULL, *buf = NULL;
    const char *name = (*env)->GetStringUTFChars(env, dataFile, NULL);
    Toc *toc = malloc(sizeof *toc);
    Track *tr;
    FILE *in = NULL, *out = NULL;
    long pos = 0, end, offset = 0, pace, got, n;
    int i, rc = openDrive(env, device, dir);
    jstring s;

    cancelled = 0;
    if (rc == 0) rc = readDisc(dir, toc) < 0 ? ERR_NO_DISK_IN_DRIVE : toc->n == 0 ? ERR_COMMON : 0;
    if (rc == 0 && (in = fopen(driveFile(dir, "disc", path), "rb")) == NULL) rc = ERR_OPEN_FILE;
    if (rc == 0 && (out = fopen(name, "wb")) == NULL) rc = ERR_WRITE_FILE;
    if (rc == 0) {
        pace = lockedSpeed(dir);
        pace = (pace ? pace : MAX_SPEED) * 75 / 10;
        buf = malloc(pace * 2352);
        text = malloc(64 + toc->n * (strlen(name) + 64));
        sprintf(text, "%s\n", toc->type);
    }
    for (i = 0; rc == 0 && i < toc->n; i++) {
        tr = &toc->t[i];
        sprintf(text + strlen(text), "\nTRACK %s\n%s \"%s\" #%ld %s\n", tr->audio ? "AUDIO" : "MODE1",
                tr->audio ? "FILE" : "DATAFILE", name, offset, msf(tr->blocks, t));
        msgf(env, cb, 1, tr->audio ? "Copying audio Track %d to \"%s\"..." : "Copying data track %d (MODE1) to \"%s\"...",
             i + 1, name);
        for (end = pos + tr->blocks; rc == 0 && pos < end; pos += n) {
            n = end - pos < pace ? end - pos : pace;
            got = fread(buf, 1, n * SECTOR(tr), in);
            memset(buf + got, 0, n * SECTOR(tr) - got);
            if (fwrite(buf, SECTOR(tr), n, out) != (size_t) n) rc = ERR_WRITE_FILE;
            if (cancelled) rc = ERR_COMMON;
            msgf(env, cb, 1, "Read %s", msf(pos + n, t));
            usleep(100000L * n / pace);
        }
        offset += tr->blocks * SECTOR(tr);
    }
    if (out != NULL && fclose(out) != 0 && rc == 0) rc = ERR_WRITE_FILE;
    if (in != NULL) fclose(in);
    if (rc == 0) {
        s = (*env)->NewStringUTF(env, text);
        (*env)->CallVoidMethod(env, cb, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "toc",
                               "(Ljava/lang/String;)V"), s);
    }
    (*env)->ReleaseStringUTFChars(env, dataFile, name);
    free(text);
    free(buf);
    free(toc);
    return rc;
}
