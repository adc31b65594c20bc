#!/usr/bin/perl
# Makes an AAR's res (aapt2 era, compileSdk 31+) readable by Debian's aapt with the API-29 framework:
# drops -v30+ folders, inlines <macro>s, turns percent dimens into fractions, and handles framework
# attrs that API 29 lacks (android:lStar becomes a local attr; other unknown ones are dropped).
# Usage: api29-shim.pl RESDIR API29_ATTRS_FILE
use strict; use warnings; use File::Find; use File::Path qw(rmtree);
my ($res, $attrsfile) = @ARGV;
open my $af, '<', $attrsfile or die "$attrsfile: $!";
my %known = map { chomp; ($_ => 1) } <$af>;
close $af;

opendir my $dh, $res or die "$res: $!";
for my $d (readdir $dh) {
  next if $d =~ /^\./;
  rmtree("$res/$d") if $d =~ /-v(\d+)(-|$)/ && $1 >= 30;
}
closedir $dh;

my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
my %macro;
for my $f (@files) {
  open my $h, '<', $f or next; local $/; my $s = <$h>; close $h;
  while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $macro{$1} = $2; }
}
for my $f (@files) {
  open my $h, '<', $f or next; local $/; my $s = <$h>; close $h;
  my $o = $s;
  $s =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//sg;
  $s =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
  $s =~ s/<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
  # declare-styleable entries for framework attrs unknown to API 29 become local attrs.
  $s =~ s/<attr\s+name="android:(\w+)"\s*\/>/$known{$1} ? $& : "<attr name=\"android_$1\" format=\"" . ($1 eq 'lStar' ? 'float' : 'reference|string|integer|boolean|color|float|dimension|fraction|enum|flags') . "\"\/>"/ge;
  # style items for unknown framework attrs are dropped.
  $s =~ s/\s*<item\s+name="android:(\w+)"[^>]*>[^<]*<\/item>/$known{$1} ? $& : ''/ge;
  $s =~ s/\s*<item\s+name="android:(\w+)"[^>]*\/>/$known{$1} ? $& : ''/ge;
  # XML attributes: android:lStar= becomes app:lStar=, other unknown ones are dropped.
  $s =~ s/\sandroid:lStar=/ app:lStar=/g;
  $s =~ s/\sandroid:(\w+)="[^"]*"/$known{$1} ? $& : ''/ge;
  if ($s =~ /\sapp:lStar=/ && $s !~ /xmlns:app=/) {
    $s =~ s/(<[a-zA-Z][\w.-]*)(\s)/$1 xmlns:app="http:\/\/schemas.android.com\/apk\/res-auto"$2/;
  }
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
