#!/usr/bin/env bash
# Takes the classes and resources out of the AARs that Maven copied to target/aars, unpacks the
# pulltorefresh apklib as sources, and has aapt make R and the resources package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aars/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  case $name in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# the pulltorefresh library: sources and resources (PullToRefreshWebView and its subclass need FloatMath, gone since API 23)
ptr=$t/aars/pulltorefresh
rm -rf $ptr; mkdir -p $ptr; unzip -qo $t/aars/com.github.chrisbanes.pulltorefresh.library.apklib -d $ptr
rm -f $ptr/src/com/handmark/pulltorefresh/library/PullToRefreshWebView.java $ptr/src/com/handmark/pulltorefresh/library/extras/PullToRefreshWebView2.java
res+=(-S $ptr/res); pkgs+=(com.handmark.pulltorefresh.library)
# com.zhy.autolayout's R, named by com.lzy.sdk.MainActivity (stubs/)
pkgs+=(com.zhy.autolayout)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $fw -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
# the pjsip stand-in's native library (stubs/org/pjsip): an empty libpjsua.so for this machine, which VivoSip.initLib
# loads; the Java stand-in does the work. surefire's java.library.path names target/native.
mkdir -p $t/native
cc -shared -fPIC -nostdlib -x c /dev/null -o $t/native/libpjsua.so
