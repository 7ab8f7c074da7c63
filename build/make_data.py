#!/usr/bin/env python3
"""Makes the game content assets in src/main/assets from the plain sources in data/.

    python3 build/make_data.py

Formats (read by model/DbHelper, DbHelperData, DbHelperIndex and the models): each *_db asset is a
zip with one entry of ISO-8859-2 text lines, each line passed through DbHelper.en's XOR with its
key as written in DbHelper.key_bytes (spaces restart the key).
- sl_db:   entries "3".."12" (word length in letters); a header line starting with "--", then one
           word a line, each letter written as its AlfaZbuka.latDb character XOR LITE_ENC_KEY (5).
- kzz_db:  entry "kzz", lines "question~correct~wrong~wrong~wrong"; kzz_dbi (plain asset): the
           byte offset of each line start as a big-endian int32.
- spoj_db: entry "spoj", lines "text;left=right;..." with 8 pairs.
- asoc_db: entry "asoc", lines of 21 comma fields: per column 4 clues and its answers (';'), then
           the final answers (';').
The zips carry a fixed date, so the same sources give the same files.
"""
import io
import os
import struct
import sys
import zipfile

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
DATA = os.path.join(ROOT, "data")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
ENC = "iso-8859-2"
KEY = bytes([0x00, 0x00])  # DbHelper.key_bytes
LITE_ENC_KEY = 5           # DbHelper.LITE_ENC_KEY
# AlfaZbuka.latDb for the letters that are not one plain Latin capital
LAT_DB = {"lj": "Q", "nj": "W", "dž": "X", "č": "Y", "ć": "3", "đ": "1", "ž": "2", "š": "4"}
PLAIN = set("ABCDEFGHIJKLMNOPRSTUVZ")


def fail(msg):
    sys.exit("make_data: " + msg)


def en(line):
    """DbHelper.en: XOR with the key; a space is kept and restarts the key."""
    out, i = bytearray(), 0
    for b in line.encode(ENC):
        if b == 0x20:
            i = 0
            out.append(b)
            continue
        out.append(b ^ KEY[i % len(KEY)])
        i += 1
    return out.decode(ENC)


def source_lines(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        for n, line in enumerate(f, 1):
            line = line.strip()
            if line and not line.startswith("#"):
                yield n, line


def blocks(name):
    """Groups of lines separated by blank lines (comments left out)."""
    block = []
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        for line in list(f) + [""]:
            line = line.strip()
            if line.startswith("#"):
                continue
            if line:
                block.append(line)
            elif block:
                yield block
                block = []


def write_zip(asset, entries):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        for name, text in entries:
            info = zipfile.ZipInfo(name, date_time=(1980, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            z.writestr(info, text.encode(ENC))
    with open(os.path.join(ASSETS, asset), "wb") as f:
        f.write(buf.getvalue())


def check_tail(name, lines, part):
    """Asocijacija/Spojnica.load skip to a random char in the first (1 - 1/part) of the text and
    drop the partial line there: at least one whole line must follow from any such start."""
    text = "".join(l + "\n" for l in lines).encode(ENC)
    start = int(len(text) - len(text) / part)
    if text[start:].count(b"\n") < 2:
        fail("%s: too few lines; the last part of the file must hold two lines at least" % name)


def letters(word):
    """The word as AlfaZbuka.latDb characters (lj, nj, dž are one letter each)."""
    out, i = [], 0
    while i < len(word):
        two = word[i:i + 2]
        if two in LAT_DB:
            out.append(LAT_DB[two])
            i += 2
        elif word[i] in LAT_DB:
            out.append(LAT_DB[word[i]])
            i += 1
        elif word[i].upper() in PLAIN:
            out.append(word[i].upper())
            i += 1
        else:
            fail("sl_words.txt: %r has a letter outside the alphabet" % word)
    return "".join(out)


def make_sl():
    by_len = {n: set() for n in range(3, 13)}
    for _, line in source_lines("sl_words.txt"):
        for word in line.split():
            w = letters(word)
            if len(w) in by_len:
                by_len[len(w)].add(w)
    entries = []
    for n, words in by_len.items():
        lines = ["-- %d" % n] + ["".join(chr(ord(c) ^ LITE_ENC_KEY) for c in w) for w in sorted(words)]
        entries.append((str(n), "".join(en(l) + "\n" for l in lines)))
    write_zip("sl_db", entries)
    return sum(len(w) for w in by_len.values())


def make_kzz():
    lines = []
    for n, line in source_lines("kzz.txt"):
        if len(line.split("~")) < 5:
            fail("kzz.txt:%d: a question needs its answer and three wrong ones" % n)
        lines.append(en(line))
    if len(set(lines)) < 15:
        fail("kzz.txt: KoZnaZna.load needs at least 15 questions")
    text, offsets = "", []
    for line in lines:
        offsets.append(len(text.encode(ENC)))
        text += line + "\n"
    write_zip("kzz_db", [("kzz", text)])
    with open(os.path.join(ASSETS, "kzz_dbi"), "wb") as f:
        f.write(b"".join(struct.pack(">i", o) for o in offsets))
    return len(lines)


def make_spoj():
    lines = []
    for block in blocks("spoj.txt"):
        text, pairs = block[0], block[1:]
        if len(pairs) % 8 or any(p.count("=") != 1 or ";" in p for p in pairs):
            fail("spoj.txt: %r needs pairs 'left = right', eight to a game" % text)
        pairs = ["=".join(s.strip() for s in p.split("=")) for p in pairs]
        for i in range(0, len(pairs), 8):
            lines.append(en(";".join([text] + pairs[i:i + 8])))
    check_tail("spoj.txt", lines, 20.0)
    write_zip("spoj_db", [("spoj", "".join(l + "\n" for l in lines))])
    return len(lines)


def make_asoc():
    lines = []
    for block in blocks("asoc.txt"):
        fields = []
        for row in block[:4]:
            clues, _, answers = row.partition("=")
            clues = [c.strip() for c in clues.split(",")]
            if len(clues) != 4 or not answers.strip():
                fail("asoc.txt: %r needs four clues and '= answers'" % row)
            fields += clues + [";".join(a.strip() for a in answers.split(";"))]
        if len(block) != 5 or not block[4].startswith("="):
            fail("asoc.txt: %r needs four columns and a final '= answers' line" % block[0])
        fields.append(";".join(a.strip() for a in block[4][1:].split(";")))
        lines.append(en(",".join(fields)))
    check_tail("asoc.txt", lines, 10.0)
    write_zip("asoc_db", [("asoc", "".join(l + "\n" for l in lines))])
    return len(lines)


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    print("sl_db: %d words" % make_sl())
    if os.path.exists(os.path.join(DATA, "kzz.txt")):
        print("kzz_db: %d questions" % make_kzz())
    if os.path.exists(os.path.join(DATA, "spoj.txt")):
        print("spoj_db: %d games" % make_spoj())
    if os.path.exists(os.path.join(DATA, "asoc.txt")):
        print("asoc_db: %d games" % make_asoc())
