"""Prints the files that the given start files reach through type references (paths relative to src/main/java),
one a line on stderr, and their count on stdout. Usage: python3 tools/closure.py com/.../MainApp.java ..."""
import os,re,sys,json
ROOT=os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')
files=[]
for dp,dn,fn in os.walk(ROOT):
    for f in fn:
        if f.endswith('.java') or f.endswith('.kt'): files.append(os.path.join(dp,f)[len(ROOT)+1:])
pkg_of={}; defs={}  # fqn -> [files]
idre=re.compile(r'\b[A-Za-z_][A-Za-z0-9_]*\b')
src={}
for f in files:
    s=open(os.path.join(ROOT,f),encoding='utf-8',errors='replace').read()
    src[f]=s
    m=re.search(r'^\s*package\s+([\w.]+)',s,re.M)
    p=m.group(1) if m else ''
    pkg_of[f]=p
    # top-level declarations: class/interface/object/enum at column 0-ish
    names=set()
    for mm in re.finditer(r'^(?:public |private |internal |abstract |final |open |sealed |data |enum |annotation |fun |inline |value |static )*(?:class|interface|object|enum|@interface|typealias)\s+([A-Za-z_]\w*)',s,re.M):
        names.add(mm.group(1))
    base=os.path.basename(f).split('.')[0]
    names.add(base)
    if f.endswith('.kt'):
        names.add(base+'Kt')  # Java reaches a file's top-level functions through FooKt
        # top-level (extension) functions, which Kotlin callers reach by their lower-case names
        for mm in re.finditer(r'^(?:(?:public|internal|inline|suspend|operator|infix|@\w+)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?,* ]+\.)?([A-Za-z_]\w*)\s*\(',s,re.M):
            names.add(mm.group(1))
    for n in names: defs.setdefault(p+'.'+n,[]).append(f)
def refs(f):
    s=src[f]; p=pkg_of[f]
    imps={}; wild=[]
    for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?',s,re.M):
        q=m.group(1)
        if m.group(2): wild.append(q)
        else: imps[m.group(3) or q.split('.')[-1]]=q
    # strings, chars and comments in one pass, so a "/*" inside a string opens no comment
    body=re.sub(r'"""[\s\S]*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*[\s\S]*?\*/',
                lambda m: '""' if m.group(0)[0] in '"\'' else ' ',s)
    out=set()
    # fully qualified references (unnamed.Foo, com.x.Bar)
    for m in re.finditer(r'\b([a-z]\w*(?:\.[a-z]\w*)*)\.([A-Z]\w*)',body):
        q=m.group(1)+'.'+m.group(2)
        if q in defs: out.add(('d',q))
    # chains whose package has an upper-case segment (cat.ui.UsageLog.ChartFrg): try every prefix
    for m in re.finditer(r'\b[a-z]\w*(?:\.\w+)+',body):
        parts=m.group(0).split('.')
        for i in range(2,len(parts)+1):
            q='.'.join(parts[:i])
            if q in defs: out.add(('d',q))
    for t in set(idre.findall(body)):
        if not t[0].isupper():
            if t in imps: pass
            elif f.endswith('.kt') and p+'.'+t in defs: pass
            elif p+'.'+t in defs and re.search(r'(?:\b(?:new|extends|implements|instanceof)\s+|\(\s*|,\s*|<\s*)'+t+r'\b(?!\s*\()|\b'+t+r'(?:\[\])?\s+[A-Za-z_]\w*\s*[=;,)]',body): pass
            else: continue
        if t in imps: q=imps[t]
        else: q=p+'.'+t
        if q in defs: out.add(('d',q))
        elif t in imps:
            if not re.match(r'(android|androidx|java|javax|kotlin|kotlinx|com\.google|org\.|okhttp3|okio|dalvik)\b',q): out.add(('m',q))
        else:
            found=False
            for w in wild:
                if w+'.'+t in defs: out.add(('d',w+'.'+t)); found=True
            if not found and p=='unnamed' and t!='R': pass  # unresolved in package: might be library via wildcard; record as maybe-missing
    return out
if __name__=='__main__':
    start=sys.argv[1:]
    # CLOSURE_SKIP names a file of paths that stay out of the build for good: they are neither listed nor walked through
    skip=set(l.strip() for l in open(os.environ['CLOSURE_SKIP'])) if os.environ.get('CLOSURE_SKIP') else set()
    seen=set(start); todo=list(start); missing=set()
    # stubs/ always join the build: the src files they name must join too (stubs themselves are not listed)
    STUBS=os.path.join(ROOT,'..','..','..','stubs')
    if os.environ.get('CLOSURE_STUBS'):
        for dp,dn,fn in os.walk(STUBS):
            for n in fn:
                if n.endswith(('.java','.kt')):
                    g='stubs:'+os.path.join(dp,n)[len(STUBS)+1:]
                    t=open(os.path.join(dp,n),encoding='utf-8',errors='replace').read()
                    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M)
                    src[g]=t; pkg_of[g]=m.group(1) if m else ''
                    todo.append(g)
    while todo:
        f=todo.pop()
        for k,q in refs(f):
            if k=='d':
                for g in defs[q]:
                    if g not in seen and g not in skip: seen.add(g); todo.append(g)
            else: missing.add(q)
    seen={g for g in seen if not g.startswith('stubs:')}
    print(len(seen),'files')
    print('\n'.join(sorted(seen)), file=sys.stderr)
