#!/usr/bin/env bash
# Run by Maven (generate-sources): expands the AARs that maven-dependency-plugin copied into
# target/aars onto the class path, then lets Debian's aapt make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

expand() { # expand <aar folder> <classes folder>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        mkdir -p "$2"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] # 11: no META-INF
        done
    done
}
expand $T/aars/main $T/classes
expand $T/aars/test $T/test-classes

# Each library whose classes use their own R gets it through --extra-packages.
res=() extra=()
for dir in $T/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -f "$dir/classes.jar" ] && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${pkg//./\/}/R\\$"; then
        extra+=("$pkg")
    fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F $T/resources.ap_
# aapt 1 refuses the assets' Chinese file names, so they join the package here.
AP=$T/resources.ap_ python3 - <<'EOF'
import os, zipfile
with zipfile.ZipFile(os.environ["AP"], "a") as ap:
    for folder, _, files in os.walk("src/main/assets"):
        for name in files:
            path = os.path.join(folder, name)
            ap.write(path, os.path.relpath(path, "src/main"))
EOF
