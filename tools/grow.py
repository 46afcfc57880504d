"""Finds the Java files on left-out.txt (not the copies that stay out for good) that compile together with the build's
current sources, and takes them off the list. Needs a passing build (app/target) and tools/setup-checks.sh; then run
tools/land.py to build again.
"""
import os, re, subprocess, sys

R = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
lines = [l.rstrip('\n') for l in open(os.path.join(R, 'left-out.txt'), encoding='utf-8') if l.strip()]
waiting = [l.split('\t')[0] for l in lines
           if l.split('\t')[1].startswith(('not yet compiled', 'written for the start closure'))]
cand = set(p for p in waiting if p.endswith('.java'))
base = [os.path.join(d, n) for d, _, ns in os.walk(os.path.join(R, 'app', 'target', 'build-src'))
        for n in ns if n.endswith('.java')]
cp = ':'.join(l.strip() for l in open(os.path.join(R, 'target', 'checks', 'jars.txt'))) \
    + ':' + os.path.join(R, 'app', 'target', 'classes')


def where(p):
    return os.path.join(R, p) if p.startswith('stubs/') else os.path.join(R, 'src', 'main', 'java', p)


for round_ in range(30):
    out = os.path.join(R, 'target', 'grow')
    subprocess.run(['rm', '-rf', out])
    os.makedirs(out)
    args = ['javac', '-J-Xmx6g', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-d', out,
            '-cp', cp] + base + [where(p) for p in sorted(cand)]
    run = subprocess.run(args, capture_output=True, text=True)
    log = run.stdout + run.stderr
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error', log, re.M):
        path = os.path.relpath(m.group(1), R)
        bad.add(path[len('src/main/java/'):] if path.startswith('src/main/java/') else path)
    print('round %d: %d candidates, %d failing' % (round_ + 1, len(cand), len(bad & cand)))
    if not bad:
        if run.returncode != 0:
            sys.exit('javac failed:\n' + log[-2000:])
        break
    if not bad & cand:
        sys.exit('errors outside the candidates: run tools/land.py first')
    cand -= bad
with open(os.path.join(R, 'left-out.txt'), 'w', encoding='utf-8') as f:
    f.writelines(l + '\n' for l in lines if l.split('\t')[0] not in cand)
print('%d files leave the list' % len(cand))
