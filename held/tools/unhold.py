#!/usr/bin/env python3
"""Move held files back into the build, or back into held/.

  held/tools/unhold.py PATH...            held/PATH -> PATH, applies the file's mends from
                                          held/pending-mends.diff, drops them there and drops
                                          its line from held/README.md
  held/tools/unhold.py --hold "WHY" PATH...
                                          PATH -> held/PATH as the first commit has it; the
                                          file's changes since then go into pending-mends.diff
                                          and held/README.md names it with WHY

PATH is relative to the project root, as it stands under held/ (src/main/java/...).
Run from the project root.
"""
import os, re, subprocess, sys

DIFF = "held/pending-mends.diff"
README = "held/README.md"


def sections(text):
    """Split a unified diff into {path: section text}, in order."""
    out, cur, buf = {}, None, []
    for line in text.splitlines(keepends=True):
        if line.startswith("--- a/") or line.startswith("--- /dev/null"):
            if cur:
                out[cur] = "".join(buf)
            cur, buf = None, [line]
            continue
        if line.startswith("+++ b/") and cur is None:
            cur = line[6:].strip()
        buf.append(line)
    if cur:
        out[cur] = "".join(buf)
    return out


def read(p):
    return open(p).read() if os.path.exists(p) else ""


def git(*args, **kw):
    return subprocess.run(["git", *args], check=True, text=True, **kw)


def unhold(paths):
    secs = sections(read(DIFF))
    lines = read(README).splitlines(keepends=True)
    for p in paths:
        os.makedirs(os.path.dirname(p), exist_ok=True)
        git("mv", "held/" + p, p)
        if p in secs:
            subprocess.run(["git", "apply", "--recount", "-"], input=secs.pop(p), text=True, check=True)
        lines = [l for l in lines if ("`%s`" % p) not in l]
    open(DIFF, "w").write("".join(secs.values()))
    open(README, "w").write("".join(lines))


def hold(why, paths):
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True,
                           text=True, check=True).stdout.split()[-1]
    secs = sections(read(DIFF))
    lines = read(README).splitlines(keepends=True)
    for p in paths:
        orig = subprocess.run(["git", "show", "%s:%s" % (first, p)], capture_output=True, text=True)
        dest = "held/" + p
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        git("mv", p, dest)
        if orig.returncode == 0:
            now = read(dest)
            open(dest, "w").write(orig.stdout)
            tmp = dest + ".now"
            open(tmp, "w").write(now)
            d = subprocess.run(["diff", "-u", "--label", "a/" + p, "--label", "b/" + p, dest, tmp],
                               capture_output=True, text=True).stdout
            os.remove(tmp)
            if d:
                secs[p] = d
        lines = [l for l in lines if ("`%s`" % p) not in l]
        lines.append("- `%s`: %s\n" % (p, why))
    open(DIFF, "w").write("".join(secs.values()))
    open(README, "w").write("".join(lines))


if __name__ == "__main__":
    a = sys.argv[1:]
    if a and a[0] == "--hold":
        hold(a[1], a[2:])
    else:
        unhold(a)
