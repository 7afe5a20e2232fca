package net.elnevo.andorid.download;

/* 空桩类 */
public final class EmptyStub {}
