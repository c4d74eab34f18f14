#!/bin/bash
# Run by Maven (phase generate-sources): mirrors src/main/java into target/src-main as symbolic
# links, leaving out the paths given in the first argument (the pom's build.excludes: files, or
# folders ending in /). Kotlin and javac compile target/src-main, so an excluded .kt is left out too.
set -euo pipefail
out=target/src-main
rm -rf "$out" && mkdir -p "$out"
read -r -d '' -a excludes <<< "${1:-}" || true
cd src/main/java
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort | while IFS= read -r f; do
  for e in "${excludes[@]}"; do
    if [ "$f" = "$e" ] || [[ "$e" == */ && "$f" == "$e"* ]]; then continue 2; fi
  done
  mkdir -p "../../../$out/$(dirname "$f")"
  ln -s "$PWD/$f" "../../../$out/$f"
done
