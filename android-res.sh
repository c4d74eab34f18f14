#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the module's folder, after
# maven-dependency-plugin wrote the paths of all AAR dependencies to target/aars.txt.
#  1. unzips each AAR to target/aars/<n>/, its classes (classes.jar, libs/*.jar) into target/classes
#     and compiles its res/ with `aapt2 compile` (redone only when the AAR list changes);
#  2. compiles src/main/res with `aapt2 compile` (every build: it is fast);
#  3. `aapt2 link`s everything: R.java for the app into target/generated-sources/r, and the
#     resource apk (resources.arsc, compiled XML, manifest, assets) to target/resources.ap_;
#  4. writes each library package's R as empty subclasses of the app's R.
set -euo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f "$fw" ] ||
  { echo "needs Debian's aapt2: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
out=target
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$gen"

# framework-res.apk is API 29 and aapt2 has no --max-res-version: res folders for API 30 and newer
# are left out, as aapt 1's --max-res-version 29 did.
newer_dirs() {
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9]|[1-9][0-9][0-9]+)'
}

mapfile -t aars < <(tr : '\n' < "$out/aars.txt")
if ! cmp -s "$out/aars.txt" "$out/aars/list.txt"; then   # skip when unchanged
  rm -rf "$out/aars"
  n=0
  for a in "${aars[@]}"; do
    n=$((n + 1)); d=$out/aars/$(printf %03d $n); mkdir -p "$d"
    unzip -qo "$a" -d "$d" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml 2>/dev/null || true
    if [ -d "$d/res" ]; then
      newer_dirs "$d/res" | xargs -r rm -rf
      # <attr name="android:lStar"/> (API 31) in a declare-styleable (androidx.core >= 1.7)
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} +
      aapt2 compile --no-crunch --dir "$d/res" -o "$d/res.zip"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
    done
  done
  cp "$out/aars.txt" "$out/aars/list.txt"
fi

app_res=src/main/res
if [ -n "$(newer_dirs "$app_res")" ]; then   # compile a copy without them
  echo "android-res.sh: skipping" $(newer_dirs "$app_res") "(newer than framework-res.apk, API 29)"
  rm -rf "$out/res-app-src" && cp -r "$app_res" "$out/res-app-src"
  app_res=$out/res-app-src && newer_dirs "$app_res" | xargs -r rm -rf
fi
aapt2 compile --no-crunch --dir "$app_res" -o "$out/res-app.zip"

# All inputs are overlays (-R): the LAST one wins a conflict, so the AARs go in reverse and the app last.
res=()
pkgs=(com.m7.imkfsdk)   # stand-in library whose R the app's code names
for d in $(printf '%s\n' "$out"/aars/*/ | sort -r); do
  if [ -f "${d}res.zip" ]; then res+=(-R "${d}res.zip"); fi
  if [ -s "${d}R.txt" ]; then   # the library's code reads ids from its own R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done
res+=(-R "$out/res-app.zip")

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

rm -rf "$gen" && mkdir -p "$gen"
aapt2 link --auto-add-overlay \
  --manifest src/main/AndroidManifest.xml \
  -I "$fw" \
  "${res[@]}" "${assets[@]}" \
  --java "$gen" -o "$out/resources.ap_" -0 MP3 -0 mp3 -0 wav -0 m4a -0 mp4 --no-compress-regex '\.(MP3|mp3|wav|m4a|mp4)$'
# Asset names with tone marks (pinyin/ā.MP3) are UTF-8, but aapt2 leaves the zip's UTF-8 flag unset
# and Robolectric then reads those names as Latin-1: rewrite the entries, which sets the flag.
python3 - "$out/resources.ap_" <<'EOF'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as z: entries = [(i, z.read(i)) for i in z.infolist()]
with zipfile.ZipFile(sys.argv[1], 'w') as z:
    for i, data in entries:
        i.filename = i.filename if i.flag_bits & 0x800 else i.filename.encode('cp437').decode('utf-8')
        z.writestr(i, data)
EOF

# Library R classes as empty subclasses of the app's R classes: the JVM looks a static field up
# in the superclasses, so androidx.appcompat.R.attr.x reads com.melrivel.pinyin.R.attr.x.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
appR=$gen/${app//.//}/R.java
sed -i 's/^\( *\)public static final class /\1public static class /' "$appR"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {$/\1/p' "$appR")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  f=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "}"; } > "$f"
done
