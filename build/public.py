#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and values/ids.xml): pins every resource that
src/main/res or an AAR (id/text, id/content) defines to the number the code writes for it, in
slagalicalib/AppResources.java or as a literal elsewhere (build/literals.tsv: type, name, number).
aapt insists that type 0x01 is attr unless nothing lands on 0x01, so every type present gets at
least one pin (EXTRA below) and anim moves off 0x01 (AppResources.anim takes R.anim's values, see
README)."""
import os, re, glob

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
AR = os.path.join(ROOT, 'src/main/java/com/zenlelor/android/slagalicalib/AppResources.java')
# type indexes for the types that no number in the code places (anim's 0x01 is aapt's attr)
FREE = {'anim': 0x16, 'animator': 0x02, 'bool': 0x05, 'integer': 0x0b, 'interpolator': 0x0c, 'mipmap': 0x0f,
        'plurals': 0x10, 'transition': 0x14}

def numbers():
    pins = {}
    cls = None
    for line in open(AR, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+) = (-?\d+);', line)
        if m and cls not in ('styleable', 'anim'):
            pins[(cls, m.group(1))] = int(m.group(2)) & 0xffffffff
    lit = os.path.join(ROOT, 'build/literals.tsv')
    if os.path.exists(lit):
        for line in open(lit, encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                t, n, v = line.split()[:3]
                pins[(t, n)] = int(v, 0) & 0xffffffff
    return pins

def defined(res):
    names, layout_ids = set(), set()
    for d in glob.glob(os.path.join(res, '*')):
        kind = os.path.basename(d).split('-')[0]
        for f in glob.glob(os.path.join(d, '*')):
            base = os.path.basename(f)
            if kind != 'values':
                names.add((kind, base.split('.')[0]))
                if f.endswith('.xml'):
                    layout_ids.update(re.findall(r'@\+?id/(\w+)', open(f, encoding='utf-8').read()))
                continue
            if base in ('public.xml', 'ids.xml'):
                continue
            text = open(f, encoding='utf-8').read()
            for tag, name in re.findall(r'<(string|color|dimen|style|bool|integer|plurals|drawable|array'
                                        r'|string-array|integer-array)\s[^>]*?name="([\w.]+)"', text):
                names.add((tag.split('-')[-1], name))
            for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text):
                names.add((t, name))
            for name, t in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', text):
                names.add((t, name))
            for name in re.findall(r'<attr\s+name="(\w+)"', text):
                names.add(('attr', name))
    return names, layout_ids

def main():
    pins = numbers()
    names, layout_ids = defined(RES)
    aar = set()
    for res in glob.glob(os.path.join(ROOT, 'target/aar-res/*/res')):
        aar_names, aar_ids = defined(res)
        aar |= aar_names
        layout_ids |= aar_ids
    ids = sorted(n for (t, n) in pins if t == 'id' and n in layout_ids and ('id', n) not in names)
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by build/public.py: do not edit. -->', '<resources>']
    rows = [(v, t, n) for (t, n), v in pins.items() if (t, n) in names | aar or (t == 'id' and n in ids)]
    # every type present gets one pin at least, past the code's numbers of that type
    for t in sorted({t for (t, n) in names | aar}):
        if any(r[1] == t for r in rows):
            continue
        top = [v for (pt, n), v in pins.items() if pt == t]
        v = max(top) + 1 if top else 0x7f000000 | FREE[t] << 16
        rows.append((v, t, min(n for (pt, n) in names | aar if pt == t)))
    for v, t, n in sorted(set(rows)):
        out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
    out.append('</resources>')
    write(os.path.join(RES, 'values/public.xml'), '\n'.join(out) + '\n')
    idx = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by build/public.py: do not edit. -->', '<resources>']
    idx += ['    <item type="id" name="%s"/>' % n for n in ids]
    idx.append('</resources>')
    write(os.path.join(RES, 'values/ids.xml'), '\n'.join(idx) + '\n')

def write(path, text):
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        open(path, 'w', encoding='utf-8').write(text)

main()
