"""Unpacks the copied AARs for the app build.

Classes (classes.jar and libs/*.jar) go into target/classes, so that the module's output carries them.
Resources go into target/aar/<name>/res, rewritten where Debian's aapt 1 can't read them as published:
material's macros are expanded, <id> tags become id items, percentages in dimens become fractions,
format= is dropped from android: attrs in styleables, attrs unknown to the framework apk (API 29) get
a local name, layouts declare the ids they name, and folders for API 30+ (but Glance's v31/v33 layouts) or
for other languages are left out. Every symbol of an R.txt that no kept folder defines gets a placeholder in target/aar/_overlay.
target/aar/packages.txt lists "package R.txt-path" for each AAR that has symbols.
"""
import os, re, sys, zipfile, subprocess
import xml.etree.ElementTree as ET

target = sys.argv[1]
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

known = set()
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'
dump = subprocess.run(['aapt', 'd', '--values', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
for m in re.finditer(r'spec resource 0x0101\w+ android:attr/(\w+)', dump):
    known.add(m.group(1))

def keep_dir(d):
    parts = d.split('-')
    for q in parts[1:]:
        m = re.fullmatch(r'v(\d+)', q)
        if m and int(m.group(1)) >= 30:
            return False
        if re.fullmatch(r'[a-z]{2,3}', q) and q not in ('land', 'port', 'night', 'notnight', 'ldrtl', 'ldltr', 'car', 'desk', 'watch', 'television', 'large', 'small', 'normal', 'xlarge', 'long', 'round', 'notround'):
            return False
        if q.startswith('b+') or re.fullmatch(r'r[A-Z]{2}', q):
            return False
    return True

defined = set()
wanted = {}
packages = []
os.makedirs(classes, exist_ok=True)
for aar in sorted(os.listdir(aars)):
    if not aar.endswith('.aar'):
        continue
    name = aar[:-4]
    z = zipfile.ZipFile(os.path.join(aars, aar))
    dest = os.path.join(out, name)
    for entry in z.namelist():
        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            jar = zipfile.ZipFile(z.open(entry))
            for e in jar.namelist():
                if e.endswith('/') or e == 'META-INF/MANIFEST.MF' or e.endswith('module-info.class'):
                    continue
                p = os.path.join(classes, e)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(jar.read(e))
    manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in z.namelist() else ''
    pkg = re.search(r'package="([\w.]+)"', manifest)
    rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
    macros = {}
    for entry in z.namelist():
        if entry.startswith('res/values') and entry.endswith('.xml'):
            for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', z.read(entry).decode('utf-8')):
                macros[m.group(1)] = m.group(2)
    for entry in z.namelist():
        if entry.startswith('assets/') and not entry.endswith('/'):
            p = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(entry))
        if not entry.startswith('res/') or entry.endswith('/'):
            continue
        d = entry.split('/')[1]
        # Glance draws widgets on API 31+ with layouts that only its layout-v31/-v33 folders hold (their attrs are API 29's)
        if not keep_dir(d) and not (name.startswith('glance-appwidget') and d in ('layout-v31', 'layout-v33')):
            continue
        data = z.read(entry)
        typ = d.split('-')[0]
        if entry.endswith('.xml'):
            s = data.decode('utf-8')
            s = re.sub(r'<macro name="\w+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), '@null'), s)
            if typ == 'values':
                s = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="(\w+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="(\w+)">([-\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', s)
                def fix_attr(m):
                    tag, a = m.group(0), m.group(1)
                    if a in known:
                        return re.sub(r'\s*format="[^"]*"', '', tag)
                    tag = re.sub(r'\s*format="[^"]*"', '', tag.replace('android:' + a, 'android_' + a))
                    return tag.replace('android_' + a + '"', 'android_' + a + '" format="%s"' % ANY)
                s = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*>', fix_attr, s)
                s = re.sub(r'(<attr\b[^>]*?)\btype="attr"', r'\1format="reference"', s)
                s = re.sub(r'(<attr\b[^>]*?)\btype="', r'\1format="', s)
                s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: m.group(0) if m.group(1) in known else '', s)
                s = re.sub(r'<item name="android:(\w+)"[^>]*/>',
                           lambda m: m.group(0) if m.group(1) in known else '', s)
                try:
                    root = ET.fromstring(s)
                except ET.ParseError:
                    root = None
                for el in (root if root is not None else []):
                    n = el.get('name')
                    if not n:
                        continue
                    kind = (el.get('type') if el.tag == 'item' else None) or {'declare-styleable': 'styleable', 'string-array': 'array',
                                              'integer-array': 'array'}.get(el.tag, el.tag)
                    defined.add((kind, n.replace('.', '_')))
                    for sub in el.iter():
                        if sub.tag == 'attr' and sub.get('name') and ':' not in sub.get('name') and sub is not el:
                            defined.add(('attr', sub.get('name')))
                        if sub.tag in ('enum', 'flag') and sub.get('name'):
                            defined.add(('id', sub.get('name')))
            else:
                s = re.sub(r'(android:\w+=")@id/', r'\1@+id/', s)
                s = re.sub(r'(app:\w+=")@id/', r'\1@+id/', s)
                for m in re.finditer(r'@\+id/(\w+)', s):
                    defined.add(('id', m.group(1)))
            data = s.encode('utf-8')
        if typ != 'values':
            defined.add((typ, os.path.basename(entry).split('.')[0]))
        p = os.path.join(dest, entry)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'wb') as f:
            f.write(data)
    if pkg and rtxt.strip():
        p = os.path.join(dest, 'R.txt')
        os.makedirs(dest, exist_ok=True)
        with open(p, 'w') as f:
            f.write(rtxt)
        packages.append('%s %s' % (pkg.group(1), p))
        for line in rtxt.splitlines():
            parts = line.split(' ')
            if len(parts) >= 3 and parts[1] != 'styleable':
                wanted.setdefault((parts[1], parts[2]), name)

overlay = os.path.join(out, '_overlay', 'res')
values = []
for (typ, n), lib in sorted(wanted.items()):
    if (typ, n) in defined:
        continue
    if typ in ('color',):
        values.append('<color name="%s">#00000000</color>' % n)
    elif typ in ('dimen',):
        values.append('<dimen name="%s">0dp</dimen>' % n)
    elif typ in ('string',):
        values.append('<string name="%s"></string>' % n)
    elif typ in ('bool',):
        values.append('<bool name="%s">false</bool>' % n)
    elif typ in ('integer',):
        values.append('<integer name="%s">0</integer>' % n)
    elif typ == 'id':
        values.append('<item type="id" name="%s"/>' % n)
    elif typ == 'attr':
        values.append('<attr name="%s" format="string"/>' % n)
    elif typ == 'style':
        values.append('<style name="%s"/>' % n.replace('_', '.'))
    elif typ in ('drawable',):
        values.append('<item type="drawable" name="%s">#00000000</item>' % n)
    elif typ in ('layout', 'xml', 'anim', 'animator', 'interpolator', 'raw', 'font', 'menu'):
        body = {'layout': '<View xmlns:android="http://schemas.android.com/apk/res/android"/>',
                'xml': '<x/>', 'anim': '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                'animator': '<set xmlns:android="http://schemas.android.com/apk/res/android"/>',
                'interpolator': '<linearInterpolator xmlns:android="http://schemas.android.com/apk/res/android"/>',
                'menu': '<menu xmlns:android="http://schemas.android.com/apk/res/android"/>'}.get(typ)
        if body is None:
            continue
        os.makedirs(os.path.join(overlay, typ), exist_ok=True)
        with open(os.path.join(overlay, typ, n + '.xml'), 'w') as f:
            f.write(body)
os.makedirs(os.path.join(overlay, 'values'), exist_ok=True)
with open(os.path.join(overlay, 'values', 'placeholders.xml'), 'w') as f:
    f.write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
with open(os.path.join(out, 'packages.txt'), 'w') as f:
    f.write('\n'.join(packages) + '\n')
print('unpacked %d packages, %d placeholders' % (len(packages), len(values)))
