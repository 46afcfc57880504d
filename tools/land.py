"""Adds source files that are new since the first commit to left-out.txt, builds, and moves the files that break
the build onto the list (--sync: only the first step). Run it before committing work on files that don't compile yet."""
import os, re, subprocess, sys
R=os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
def first_files():
    root=subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True,cwd=R).stdout.split()[-1]
    out=subprocess.run(['git','ls-tree','-r','--name-only',root,'src/main/java'],capture_output=True,text=True,cwd=R).stdout.split()
    return {f[len('src/main/java/'):] for f in out}
first=first_files()
def read():
    d={}
    for l in open(R+'/left-out.txt',encoding='utf-8'):
        l=l.rstrip('\n')
        if l and not l.startswith('#'):
            p,_,why=l.partition('\t'); d[p]=why
    return d
def write(d):
    d={p:w for p,w in d.items() if os.path.exists(os.path.join(R,p) if p.startswith('stubs/') else os.path.join(R,'src','main','java',p))}
    fc=sorted(p for p in d if p in first); nw=sorted(p for p in d if p not in first)
    with open(R+'/left-out.txt','w',encoding='utf-8') as f:
        for p in fc: f.write('%s\t%s\n'%(p,d[p]))
        for p in nw: f.write('%s\t%s\n'%(p,d[p]))
d=read()
# files git doesn't track yet are new work: they wait on the list until they compile with the build
untracked=subprocess.run(['git','ls-files','-o','--exclude-standard','src/main/java','stubs'],capture_output=True,text=True,cwd=R).stdout.split()
for f in untracked:
    if f.endswith(('.java','.kt')):
        key=f[len('src/main/java/'):] if f.startswith('src/main/java/') else f
        d.setdefault(key,'written for the start closure: joins the build with it')
write(d)
if len(sys.argv)>1 and sys.argv[1]=='--sync':
    sys.exit(0)
for i in range(6):
    r=subprocess.run('mvn -B -q test -Dkotlin.compiler.daemon=false',shell=True,cwd=R,capture_output=True,text=True)
    log=r.stdout+r.stderr
    if r.returncode==0:
        print('build ok'); sys.exit(0)
    bad=set(m.group(1) for m in re.finditer(re.escape(R)+r'/app/target/build-src/([^:\s]+\.(?:java|kt))',log))
    if not bad:
        print(log[-3000:]); sys.exit(1)
    print('moving to left-out:',sorted(bad))
    for b in bad:
        if os.path.exists(os.path.join(R,'stubs',b)): b='stubs/'+b
        d[b]='not yet compiled: its gaps are open' if b in first else 'written for the start closure: joins the build with it'
    write(d)
print('still failing'); sys.exit(1)
