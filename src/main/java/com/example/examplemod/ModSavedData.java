/*
 * Keeps the day events' progress in one SavedData object on the overworld's data storage, so get
 * returns the same instance from any dimension's ServerLevel. The fields are public and callers
 * change them directly; as with any SavedData, changes reach disk only after the instance is
 * marked dirty. save writes each field into a CompoundTag, and load rebuilds a fresh instance from
 * that tag on the next start. The two UUID sets go out as lists of strings and come back as new
 * HashSets.
 */
package com.example.examplemod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ModSavedData extends SavedData {

    /**
     * Storage key passed to computeIfAbsent; a different value names another entry, so progress
     * saved under the old key would not be read.
     */
    private static final String ID = "examplemod_estado";

    // ===== DIA 2 =====
    public boolean diaDoisTempestadeAtivada = false;
    public int ticksDeTempestade = 0;

    // ===== DIA 6 =====
    public boolean diaSeisAtivado = false;
    /** The merchant's phase, its entity, the player it came to and the phase's countdown. */
    public EventoDiaSeis.Fase diaSeisFase = EventoDiaSeis.Fase.AGUARDANDO;
    public UUID diaSeisVendedorId;
    public UUID diaSeisJogadorId;
    public int diaSeisContador = 0;

    // ===== DIA 8 =====
    public boolean diaOitoPerseguicaoIniciada = false;
    public int diaOitoDistanciaRestante = 0;
    public boolean diaOitoConcluido = false;

    // ===== DIA 3 =====

    public Set<UUID> diaTresVisitados = new HashSet<>();

    // ===== DIA 4 =====

    public Set<UUID> diaQuatroPresenteados = new HashSet<>();

    // ---- Singleton ----

    public static ModSavedData get(ServerLevel level) {
        // Resolving through the overworld makes the Nether and End share the overworld's copy
        // instead of each keeping its own.
        ServerLevel overworld = level.getServer().overworld();
        // computeIfAbsent returns the cached instance, or else builds one with load from the
        // stored tag, or else an empty one with the constructor. The null DataFixTypes means no
        // data fixing runs on the stored tag.
        return overworld.getDataStorage().computeIfAbsent(
                new Factory<>(ModSavedData::new, ModSavedData::load, null),
                ID
        );
    }

    // ---- Save ----

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Every progress field is written, so no day event starts again after a reload.
        tag.putBoolean("diaDoisTempestadeAtivada", diaDoisTempestadeAtivada);
        tag.putInt("ticksDeTempestade", ticksDeTempestade);
        tag.putBoolean("diaSeisAtivado", diaSeisAtivado);
        // The phase is stored as its ordinal, so reordering or inserting constants in
        // EventoDiaSeis.Fase changes which phase an existing save reads back.
        tag.putInt("diaSeisFase", diaSeisFase.ordinal());
        // Null ids are skipped because putUUID needs a value; load leaves the field null when
        // hasUUID finds no entry.
        if (diaSeisVendedorId != null) tag.putUUID("diaSeisVendedorId", diaSeisVendedorId);
        if (diaSeisJogadorId != null) tag.putUUID("diaSeisJogadorId", diaSeisJogadorId);
        tag.putInt("diaSeisContador", diaSeisContador);
        tag.putBoolean("diaOitoPerseguicaoIniciada", diaOitoPerseguicaoIniciada);
        tag.putInt("diaOitoDistanciaRestante", diaOitoDistanciaRestante);
        tag.putBoolean("diaOitoConcluido", diaOitoConcluido);

        // Lista de UUIDs como strings
        tag.put("diaTresVisitados", salvarUUIDs(diaTresVisitados));
        tag.put("diaQuatroPresenteados", salvarUUIDs(diaQuatroPresenteados));

        return tag;
    }

    // ---- Load ----

    public static ModSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        ModSavedData data = new ModSavedData();
        // Missing keys read as false or 0 through getBoolean and getInt, so a save written before
        // a field existed loads that field at its default.
        data.diaDoisTempestadeAtivada = tag.getBoolean("diaDoisTempestadeAtivada");
        data.ticksDeTempestade = tag.getInt("ticksDeTempestade");
        data.diaSeisAtivado = tag.getBoolean("diaSeisAtivado");
        // A save without this key reads 0, which picks the first Fase constant.
        data.diaSeisFase = EventoDiaSeis.Fase.values()[tag.getInt("diaSeisFase")];
        if (tag.hasUUID("diaSeisVendedorId")) data.diaSeisVendedorId = tag.getUUID("diaSeisVendedorId");
        if (tag.hasUUID("diaSeisJogadorId")) data.diaSeisJogadorId = tag.getUUID("diaSeisJogadorId");
        data.diaSeisContador = tag.getInt("diaSeisContador");
        data.diaOitoPerseguicaoIniciada = tag.getBoolean("diaOitoPerseguicaoIniciada");
        data.diaOitoDistanciaRestante = tag.getInt("diaOitoDistanciaRestante");
        data.diaOitoConcluido = tag.getBoolean("diaOitoConcluido");
        data.diaTresVisitados = carregarUUIDs(tag, "diaTresVisitados");
        data.diaQuatroPresenteados = carregarUUIDs(tag, "diaQuatroPresenteados");
        return data;
    }

    // ---- Helpers UUID ----

    private static ListTag salvarUUIDs(Set<UUID> uuids) {
        ListTag lista = new ListTag();
        for (UUID id : uuids) {
            // UUID.toString gives the dashed hex form that UUID.fromString parses back in
            // carregarUUIDs.
            lista.add(StringTag.valueOf(id.toString()));
        }
        return lista;
    }

    private static Set<UUID> carregarUUIDs(CompoundTag tag, String chave) {
        Set<UUID> resultado = new HashSet<>();
        // TAG_STRING makes getList return entries only when the list holds strings; a list of
        // another type comes back empty.
        ListTag lista = tag.getList(chave, Tag.TAG_STRING);
        for (int i = 0; i < lista.size(); i++) {
            // Each string is parsed back into a UUID; the set drops duplicates.
            resultado.add(UUID.fromString(lista.getString(i)));
        }
        return resultado;
    }
}
