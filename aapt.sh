#!/usr/bin/env bash
# Resources for the Maven build (pom.xml runs it in generate-sources).
# Maven puts no AAR on a class path, and Debian's aapt (v1) links resources
# that were made for aapt2 only after three rewrites. So:
#  1. every AAR that maven-dependency-plugin copied to target/aar is unpacked
#     into target/aars/NAME, and its classes.jar (and libs/*.jar) into
#     target/classes, where javac, kotlinc and Surefire all see them (jetify.py
#     points classes built against the old support library at AndroidX);
#  2. their res/ is rewritten for aapt v1;
#  3. aapt writes, with every AAR's assets, one R.java per package (the app's, each AAR's and each package
#     whose R the code imports) into target/generated-sources/r, and the
#     resource APK that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk

for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aars/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$t/classes"
    unzip -Z1 "$jar" | grep '\.class$' | sed "s#^#$t/classes/#" | xargs -r python3 jetify.py
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g'
    # no format= on an <attr name="android:..."> inside a declare-styleable
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e \
      's#(<declare-styleable\b.*?</declare-styleable>)#my $b=$1; $b=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $b=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $b#gse'
    find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$dir/.done"
done

# packages: every AAR's manifest package, and every package whose R the code names
pkgs=()
res=()
for dir in "$t"/aars/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=($(cat r-packages.txt))
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# assets: the app's and every AAR's (libphonenumber's metadata), in one folder for aapt's -A
rm -rf "$t/assets" && mkdir -p "$t/assets"
for dir in src/main "$t"/aars/*; do
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$t/assets/"; fi
done

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$t/assets" -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"
