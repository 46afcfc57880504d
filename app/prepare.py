"""Prepares the app module's sources and resources before compiling.

1. Copies src/main/java, less each file that left-out.txt names, into target/build-src.
2. Runs Debian's aapt over src/main/res and the libraries' resources (unpacked by the libs module): it
   writes the app's R.java and target/resources.apk. The R classes of the library packages and the
   unnamed package are written from the app's R, each with the symbols its R.txt names.
3. Writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and the apk.
"""
import os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
PACKAGE = 'com.lorsaza.gphone.uninstaller'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
java = os.path.join(root, 'src', 'main', 'java')
build_src = os.path.join(target, 'build-src')
gen = os.path.join(target, 'generated-sources', 'r')
aar = os.path.join(root, 'libs', 'target', 'aar')

left_out = set()
with open(os.path.join(root, 'left-out.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.strip()
        if line and not line.startswith('#'):
            left_out.add(line.split()[0])

# only files that changed are copied again, so that javac and kotlinc see a stable tree; the stand-ins in
# stubs/ join the app's sources (left-out.txt names them from the root, e.g. stubs/a/B.java)
wanted = set()
sources = [(os.path.join(dirpath, n), top) for top in (java, os.path.join(root, 'stubs'))
           for dirpath, _, names in os.walk(top) for n in names if n.endswith('.java') or n.endswith('.kt')]
for src, top in sources:
    rel = os.path.relpath(src, top)
    if rel in left_out or os.path.relpath(src, root) in left_out:
        continue
    wanted.add(rel)
    dst = os.path.join(build_src, rel)
    if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
for dirpath, _, names in os.walk(build_src):
    for n in names:
        rel = os.path.relpath(os.path.join(dirpath, n), build_src)
        if rel not in wanted:
            os.remove(os.path.join(build_src, rel))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
packages = []
with open(os.path.join(aar, 'packages.txt')) as f:
    for line in f:
        if line.strip():
            pkg, rtxt = line.split()
            packages.append((pkg, os.path.join(root, 'libs', rtxt)))
res_dirs = [os.path.join(root, 'src', 'main', 'res')]
for name in sorted(os.listdir(aar)):
    d = os.path.join(aar, name, 'res')
    if name != '_overlay' and os.path.isdir(d):
        res_dirs.append(d)
res_dirs.append(os.path.join(aar, '_overlay', 'res'))
# aapt wants a file called AndroidManifest.xml
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
       '-J', gen, '-F', os.path.join(target, 'resources.apk')]
for d in res_dirs:
    cmd += ['-S', d]
assets = [os.path.join(root, 'src', 'main', 'assets')] + \
         [os.path.join(aar, n, 'assets') for n in sorted(os.listdir(aar)) if os.path.isdir(os.path.join(aar, n, 'assets'))]
for a in assets:
    if os.path.isdir(a):
        cmd += ['-A', a]
        break
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)

app_r_path = os.path.join(gen, *PACKAGE.split('.'), 'R.java')
app_r = open(app_r_path, encoding='utf-8').read()
# field declarations of the app's R, by type: name -> declaration text
fields = {}
for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', app_r, re.S):
    typ, body = cls.group(1), cls.group(2)
    decls = {}
    for m in re.finditer(r'public static final (int\[\]|int) (\w+)\s*=\s*([^;]*);', body, re.S):
        decls[m.group(2)] = m.group(0)
    fields[typ] = decls


def write_r(pkg, symbols):
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(symbols):
        decls = fields.get(typ, {})
        lines = [decls[n] for n in sorted(symbols[typ]) if n in decls]
        out.append('    public static final class %s {' % typ)
        out += ['        ' + l for l in lines]
        out.append('    }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')


for pkg, rtxt in packages:
    if pkg == PACKAGE:
        continue
    symbols = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            symbols.setdefault(parts[1], set()).add(parts[2])
    write_r(pkg, symbols)
# the flat unnamed package names the app's R without an import
write_r('unnamed', {typ: set(decls) for typ, decls in fields.items()})

props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src', 'main', 'AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.apk'))
    f.write('android_custom_package=%s\n' % PACKAGE)
