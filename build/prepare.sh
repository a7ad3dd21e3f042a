#!/usr/bin/env bash
# What Maven can't do by itself, run in generate-sources (see pom.xml):
#  1. unpack the AARs that dependency:copy-dependencies put in target/aars: their classes.jar and
#     libs/*.jar go to target/classes (test-only AARs to target/test-classes), their res to a copy
#     mended for aapt v1;
#  2. make R for every package that reads its own R, and the resource apk Robolectric loads, with
#     Debian's aapt;
#  3. lay the sources of src/main/java, less those in build/excluded.txt, into target/src-main.
set -euo pipefail
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
INCLUDE=${3:-}
mkdir -p $T/classes $T/test-classes $T/aar $T/aar-res $T/gen

# The packages of this project whose code reads its own R.
PACKAGES="com.peltara.library.uilibs com.example.platformcore com.peltara.umeng"

RES_ARGS=()
for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
      # Umeng's classes are version 51 without stack map frames, which the JVM's verifier refuses;
      # as version 50 they are verified by type inference.
      if [ -f "$j" ]; then unzip -Z1 "$j" | { grep '\.class$' || true; } | (cd "$out" && xargs -r -d '\n' perl -0777 -i -pe 's/\A(\xca\xfe\xba\xbe\x00\x00\x00)\x33/${1}\x32/ unless m{StackMapTable|BootstrapMethods}'); fi
    done
    if [ -d "$d/res" ]; then
      r=$T/aar-res/$name
      rm -rf "$r"; cp -r "$d/res" "$r"
      # aapt v1 can't read these forms of newer AARs.
      find "$r" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
        s/<id name=("[^"]*")\s*>\s*<\/id>/<item type="id" name=$1\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
        s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
        s/<item name="android:lStar">[^<]*<\/item>//g;'
      find "$r" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
      find "$r" -name '*.xml' -path '*color*' -print0 | xargs -0 -r perl -pi -e 's/\s*android:lStar="[^"]*"//g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$T/aar-res/$name" ] && [ -f "$T/aars/main/$name.aar" ]; then
    RES_ARGS+=(-S "$T/aar-res/$name")
    pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
    PACKAGES="$PACKAGES $pkg"
  fi
done

# R and the resource apk, remade only when a resource changed.
stamp=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -print0 2>/dev/null | sort -z | xargs -0 cat; echo "$PACKAGES") | md5sum | cut -d' ' -f1)
if [ ! -f $T/gen/.stamp ] || [ "$(cat $T/gen/.stamp)" != "$stamp" ] || [ ! -f $T/resources.ap_ ]; then
  rm -rf $T/gen; mkdir -p $T/gen
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    --extra-packages "$(echo $PACKAGES | tr ' ' ':')" -J $T/gen -F $T/resources.ap_
  find $T/gen -name R.java > $T/gen/sources.txt
  javac -nowarn -J-Xmx2g -d $T/classes @$T/gen/sources.txt
  echo "$stamp" > $T/gen/.stamp
fi

# Sources less the excluded ones.
rm -rf $T/src-main; cp -r src/main/java $T/src-main
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r p; do
  case ",$INCLUDE," in *",$p,"*) ;; *) rm -rf "$T/src-main/$p" ;; esac
done
