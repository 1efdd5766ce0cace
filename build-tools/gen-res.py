#!/usr/bin/env python3
"""Development helper, not part of the build: writes the plainest resources that the built files read.

Usage: python3 build-tools/gen-res.py   (from the project root; reads the build list in pom.xml)
- a layout for each view binding in the build (root view of the binding's root type, one child per
  bound view, with its id), unless src/main/res/layout/<name>.xml already exists;
- every R.string / color / dimen / array / style / id / integer / styleable / attr that the built files
  and the layouts read and src/main/res lacks, in src/main/res/values/*_gen.xml;
- a plain solid placeholder PNG for each drawable / mipmap, and an empty raw file for each raw.
Existing resources are never overwritten: edit them by hand where a text or colour needs care.
"""
import colorsys, glob, hashlib, os, re, struct, zlib

BASE = os.getcwd()
SRC = os.path.join(BASE, 'src/main/java')
RES = os.path.join(BASE, 'src/main/res')


def built_files():
    pom = open(os.path.join(BASE, 'pom.xml')).read()
    files = set()
    for d in re.findall(r'<sourceDir>\$\{project.basedir\}/(src/main/java/[^<]*)</sourceDir>', pom):
        p = os.path.join(BASE, d)
        if os.path.isdir(p):
            files |= {f for f in glob.glob(p + '/**/*', recursive=True) if f.endswith(('.kt', '.java'))}
        elif os.path.exists(p):
            files.add(p)
    for inc in re.findall(r'<include>([^<]*\.java)</include>', pom):
        files |= set(glob.glob(os.path.join(SRC, inc), recursive=True))
    files |= set(glob.glob(os.path.join(BASE, 'stubs/**/*.java'), recursive=True))
    files |= set(glob.glob(os.path.join(BASE, 'stubs/**/*.kt'), recursive=True))
    return sorted(files)


def existing(kind):
    names = set()
    for f in glob.glob(RES + '/values*/*.xml'):
        s = open(f).read()
        if kind == 'style':
            names |= set(re.findall(r'<style name="([^"]+)"', s))
        elif kind == 'styleable':
            names |= set(re.findall(r'<declare-styleable name="([^"]+)"', s))
        else:
            names |= set(re.findall(r'<(?:%s|item type="%s")[^>]*name="([^"]+)"' % (kind, kind), s))
            if kind == 'array':
                names |= set(re.findall(r'<(?:string-array|integer-array|array)[^>]*name="([^"]+)"', s))
    return names


def files_of(sub):
    return {os.path.splitext(os.path.basename(f))[0] for f in glob.glob(RES + '/%s*/*' % sub)}


VIEW_PKGS = {'View': 'View', 'ViewStub': 'ViewStub', 'SurfaceView': 'SurfaceView', 'TextureView': 'TextureView'}


def layout_from_binding(path):
    s = open(path).read()
    m = re.search(r'R\.layout\.(\w+)', s)
    if not m:
        return None, None
    name = m.group(1)
    imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import ([\w.]+);', s, re.M))

    def full(t):
        if t in imports and not imports[t].startswith(('android.view.', 'android.widget.', 'android.webkit.')):
            return imports[t]
        return t
    root_m = re.search(r'(?:public|private) final (\w+) rootView;', s)
    if not root_m:
        return None, None
    root_t = root_m.group(1)
    views = []  # (type, id, include-layout)
    for vm in re.finditer(r'id = R\.id\.(\w+);\s*(\w+) (\w+) = (?:ViewBindings\.findChildViewById\()?rootView[,.]', s):
        vid, vt, var = vm.groups()
        inc = re.search(r'(\w+)Binding binding_%s = \1Binding\.bind\(%s\)' % (var, var), s)
        views.append((vt, vid, inc and re.sub(r'(?<!^)([A-Z])', r'_\1', inc.group(1)).lower()))
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    root_full = full(root_t)
    attrs = ' android:layout_width="match_parent" android:layout_height="match_parent"'
    if root_t == 'LinearLayout':
        attrs += ' android:orientation="vertical"'
    out.append('<%s %s%s>' % (root_full, ns, attrs))
    prev = None
    for vt, vid, inc in views:
        if inc:
            out.append('    <include android:id="@+id/%s" layout="@layout/%s" android:layout_width="match_parent" android:layout_height="wrap_content"/>' % (vid, inc))
            continue
        t = full(vt)
        a = 'android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"' % vid
        if root_t == 'ConstraintLayout':
            a += ' xmlns:app="http://schemas.android.com/apk/res-auto" app:layout_constraintStart_toStartOf="parent"'
            a += (' app:layout_constraintTop_toBottomOf="@id/%s"' % prev) if prev else ' app:layout_constraintTop_toTopOf="parent"'
        elif root_t == 'RelativeLayout' and prev:
            a += ' android:layout_below="@id/%s"' % prev
        if vt in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText') or vt.endswith(('TextView', 'Button')):
            a += ' android:text="@string/%s"' % ('gen_' + vid)
        out.append('    <%s %s/>' % (t, a))
        prev = vid
    out.append('</%s>' % root_full)
    return name, '\n'.join(out) + '\n'


def color_for(name):
    m = re.search(r'(?:^|_)([0-9A-Fa-f]{8}|[0-9A-Fa-f]{6})(?:$|_)', name)
    if m:
        return '#' + m.group(1).upper()
    words = {'white': '#FFFFFFFF', 'black': '#FF000000', 'red': '#FFE53935', 'transparent': '#00000000',
             'gray': '#FF999999', 'grey': '#FF999999', 'blue': '#FF2F7BFF', 'green': '#FF2EB872',
             'orange': '#FFFF9800', 'yellow': '#FFFFCC00', 'theme': '#FF2F7BFF', 'bg': '#FFF5F5F5',
             'background': '#FFF5F5F5', 'line': '#FFE5E5E5', 'text': '#FF333333'}
    for w, c in words.items():
        if w in name.lower().split('_') or name.lower().endswith(w):
            return c
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, 0.45, 0.6)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def png(path, color):
    c = color.lstrip('#')
    if len(c) == 6:
        c = 'FF' + c
    a, r, g, b = (int(c[i:i + 2], 16) for i in range(0, 8, 2))
    w = h = 24
    raw = b''.join(b'\0' + bytes([r, g, b, max(a, 0x40)]) * w for _ in range(h))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def text_for(name, nargs):
    words = [w for w in name.split('_') if w and not re.fullmatch(r'[0-9a-f]{6,8}', w)]
    for pre in ('common', 'drive', 'login', 'pay', 'help', 'obdeza', 'base', 'app', 'gen', 'yun', 'str', 'string'):
        if len(words) > 1 and words[0].lower() == pre:
            words = words[1:]
    t = ' '.join(words).strip() or name
    t = t[0].upper() + t[1:]
    return t + ''.join(' %s' for _ in range(nargs))


def main():
    files = built_files()
    srcs = {f: open(f, errors='ignore').read() for f in files}
    os.makedirs(RES + '/layout', exist_ok=True)
    have_layouts = files_of('layout')
    for f, s in srcs.items():
        if '/databinding/' in f and 'implements ViewBinding' in s:
            name, xml = layout_from_binding(f)
            if name and name not in have_layouts:
                open(RES + '/layout/%s.xml' % name, 'w').write(xml)
                have_layouts.add(name)
    text = '\n'.join(srcs.values()) + '\n'.join(open(f).read() for f in glob.glob(RES + '/**/*.xml', recursive=True))
    refs = {}
    # android.R.* and names from comments (R.drawable.x, R.drawable.xxx) are not the app's
    text = re.sub(r'android\.R\.', 'android_R.', text)
    text = re.sub(r'^\s*(//|\*|/\*\*)[^\n]*', '', text, flags=re.M)
    for kind, name in re.findall(r'\bR\.(\w+)\.(\w+)', text) + [(k, n) for k, n in re.findall(r'@(string|color|dimen|drawable|mipmap|style|array|integer)/(\w+)', text)]:
        refs.setdefault(kind, set()).add(name)
    for kind, name in re.findall(r'@\+?(id)/(\w+)', text):
        refs.setdefault('id_xml', set()).add(name)
    gen = {}
    have = {k: existing(k) for k in ('string', 'color', 'dimen', 'array', 'style', 'id', 'integer', 'styleable', 'attr', 'bool')}
    layout_ids = set(re.findall(r'@\+id/(\w+)', '\n'.join(open(f).read() for f in glob.glob(RES + '/layout*/*.xml'))))
    for name in sorted(refs.get('string', ())):
        if name in have['string']:
            continue
        n = 0
        m = re.search(r'R\.string\.%s\s*,([^;]*)' % name, text)
        if m and re.search(r'(getString|format|getResources)', text[max(0, m.start() - 60):m.start()]):
            depth, n = 0, 1
            for ch in m.group(1):
                if ch in '([{': depth += 1
                elif ch in ')]}':
                    if depth == 0: break
                    depth -= 1
                elif ch == ',' and depth == 0: n += 1
        gen.setdefault('strings', []).append('    <string name="%s" formatted="false">%s</string>' % (name, text_for(name, n).replace("'", "\\'")))
    for name in sorted(refs.get('color', ())):
        if name not in have['color'] and name not in files_of('color'):
            gen.setdefault('colors', []).append('    <color name="%s">%s</color>' % (name, color_for(name)))
    for name in sorted(refs.get('dimen', ())):
        if name not in have['dimen']:
            m = re.search(r'(\d+)', name)
            gen.setdefault('dimens', []).append('    <dimen name="%s">%sdp</dimen>' % (name, m.group(1) if m else 12))
    for name in sorted(refs.get('integer', ())):
        if name not in have['integer']:
            gen.setdefault('integers', []).append('    <integer name="%s">1</integer>' % name)
    for name in sorted(refs.get('array', ())):
        if name not in have['array']:
            gen.setdefault('arrays', []).append('    <array name="%s"><item>@color/%s_start</item><item>@color/%s_end</item></array>' % (name, name, name))
            gen.setdefault('colors', []).append('    <color name="%s_start">%s</color>' % (name, color_for(name + 's')))
            gen.setdefault('colors', []).append('    <color name="%s_end">%s</color>' % (name, color_for(name + 'e')))
    for name in sorted(refs.get('style', ())):
        if name.replace('_', '.') not in have['style'] and name not in have['style']:
            parent = ' parent="Theme.AppCompat.Light.Dialog"' if 'ialog' in name else ''
            gen.setdefault('styles', []).append('    <style name="%s"%s/>' % (name, parent))
    for name in sorted(refs.get('id', ())):
        if name not in have['id'] and name not in layout_ids:
            gen.setdefault('ids', []).append('    <item type="id" name="%s"/>' % name)
    # styleables: R.styleable.Name and R.styleable.Name_attr
    stys = {}
    arrays = {n for n in refs.get('styleable', ()) if re.search(r'R\.styleable\.%s\b\s*[,)]' % n, text)}
    # a name that extends another array's name is one of its attributes (Name_attr), not an array
    arrays = {n for n in arrays if not any(n.startswith(a + '_') for a in arrays | have['styleable'] if a != n)}
    for n in refs.get('styleable', ()):
        owner = next((a for a in sorted(arrays, key=len, reverse=True) if n.startswith(a + '_')), None)
        if owner:
            attr = n[len(owner) + 1:]
            m = re.search(r'\.get(\w+)\(\s*R\.styleable\.%s\b' % n, text)
            fmt = {'String': 'string', 'Text': 'string', 'Color': 'color', 'ColorStateList': 'color', 'Dimension': 'dimension',
                   'DimensionPixelSize': 'dimension', 'DimensionPixelOffset': 'dimension', 'Boolean': 'boolean', 'Int': 'integer',
                   'Integer': 'integer', 'Float': 'float', 'ResourceId': 'reference', 'Drawable': 'reference'}.get(m.group(1) if m else '', 'string')
            stys.setdefault(owner, []).append((attr, fmt))
        elif n in arrays:
            stys.setdefault(n, [])
    for owner, attrs in sorted(stys.items()):
        if owner in have['styleable']:
            continue
        body = ''.join('<attr name="%s" format="%s"/>' % a for a in sorted(set(attrs)))
        gen.setdefault('attrs', []).append('    <declare-styleable name="%s">%s</declare-styleable>' % (owner, body))
    for kind in ('drawable', 'mipmap'):
        have_f = files_of(kind)
        for name in sorted(refs.get(kind, ())):
            if name not in have_f:
                png(RES + '/%s/%s.png' % (kind, name), color_for(name))
    for name in sorted(refs.get('raw', ())):
        if name not in files_of('raw'):
            os.makedirs(RES + '/raw', exist_ok=True)
            open(RES + '/raw/%s.txt' % name, 'w').write('')
    for fname, lines in gen.items():
        path = RES + '/values/%s_gen.xml' % fname
        old = []
        if os.path.exists(path):
            old = re.findall(r'^    <.*$', open(path).read(), re.M)
        allv = sorted(set(old) | set(lines))
        open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(allv) + '\n</resources>\n')
    print('built files:', len(files), 'generated:', {k: len(v) for k, v in gen.items()})


if __name__ == '__main__':
    main()
