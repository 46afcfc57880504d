#!/usr/bin/env bash
# Real build trial of the start closure: copies the working tree to /tmp/trial, takes the closure's files (and the
# stand-ins written for it) off left-out.txt there, and runs the Maven compile (Kotlin, then javac). The log is
# /tmp/trial.log; its count of error lines is printed. Usage: bash tools/trial.sh
set -e
cd "$(dirname "$0")/.."
python3 - <<'PY'
skip=[]
for l in open('left-out.txt',encoding='utf-8'):
    p,_,w=l.rstrip('\n').partition('\t')
    if p and not w.startswith(('not yet compiled','written for the start closure')) and not p.startswith('stubs/'): skip.append(p)
open('/tmp/trial-skip.txt','w').write('\n'.join(skip)+'\n')
PY
CLOSURE_STUBS=1 CLOSURE_SKIP=/tmp/trial-skip.txt python3 tools/closure.py com/lorsaza/gphone/uninstaller/free/MainApp.java \
    com/lorsaza/gphone/uninstaller/free/MainWnd.java 2>/tmp/trial-closure.txt >/dev/null
rm -rf /tmp/trial && mkdir -p /tmp/trial
git ls-files -co --exclude-standard | grep -v '^docs/' | tar -cf - -T - | (cd /tmp/trial && tar -xf -)
cd /tmp/trial
python3 - <<'PY'
cl=set(l.strip() for l in open('/tmp/trial-closure.txt') if l.strip())
keep=[]
for l in open('left-out.txt',encoding='utf-8'):
    p,_,w=l.rstrip('\n').partition('\t')
    if w.startswith(('not yet compiled','written for the start closure')) and (p in cl or p.startswith('stubs/')): continue
    keep.append(l)
open('left-out.txt','w',encoding='utf-8').writelines(keep)
PY
mvn -B -q -o compile -Dkotlin.compiler.daemon=false > /tmp/trial.log 2>&1 || true
grep -cE 'error:|^\[ERROR\] file' /tmp/trial.log || true
