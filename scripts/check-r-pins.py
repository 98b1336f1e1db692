#!/usr/bin/env python3
"""Lists the ids of the first commit's R$*.java pieces whose resources exist in the built table
(target/aapt/R.txt) with another value there: each needs a pin in res/values/public.xml."""
import re,glob,sys
rtxt={}
for l in open('target/aapt/R.txt'):
    p=l.split()
    if p[0]=='int': rtxt[(p[1],p[2])]=int(p[3],16)
pieces={}
for f in glob.glob('src/main/java/**/R$*.java',recursive=True):
    typ=f.split('R$')[1][:-5]
    if typ=='styleable': continue
    for m in re.finditer(r'public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);',open(f).read()):
        pieces.setdefault((typ,m.group(1)),set()).add((int(m.group(2),0),f.split('/java/')[1]))
exist=[(k,v,rtxt[k]) for k,v in pieces.items() if k in rtxt]
print(len(pieces),'piece names;',len(exist),'exist now')
for k,v,r in sorted(exist):
    vals={x[0] for x in v}
    if r not in vals or len(vals)>1: print(k, [hex(x) for x in vals], 'now', hex(r), sorted({x[1] for x in v})[:3])
