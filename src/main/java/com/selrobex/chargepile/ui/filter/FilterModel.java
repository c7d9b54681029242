/*
 * Loads the charging-pile filter options from the server and converts between the full option
 * lists and the compact lists of chosen keys. getFilters sends the request and reports back
 * through the ResponseListener given to setResponseListener, so that listener must be set before
 * any result arrives. A FilterEntity holds, for charging speed, connector standard and operator,
 * both the option objects with their isChecked flags and lists of checked keys. resertFilter and
 * matchFilter copy checked keys onto the flags, and getComFilter reads the flags back into a new
 * ComFilterEntity. All three change the entities passed in.
 */
package com.selrobex.chargepile.ui.filter;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ChargingSpeedEntity;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.ConnectorStandardEntity;
import com.selrobex.chargepile.data.entity.FilterEntity;
import com.selrobex.chargepile.data.entity.OperatorEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.functions.Action1;

public class FilterModel implements FilterContract.Model {
    /**
     * Receives every outcome of getFilters. It stays null until setResponseListener runs, and a
     * callback arriving before then would throw a NullPointerException.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getFilters() {
        // Declared final so the anonymous callbacks can capture it. It tags every success and
        // error so the listener can tell which request answered.
        final String path = "equipment/getFilters";
        // With no stored token the request goes out without one; otherwise the token-carrying call
        // is used. Both branches handle the reply the same way.
        if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
            ApiUtil.getStringDataNoToken(path, "").subscribe(
                    new Action1<ReturnCallEntity>() {
                        @Override
                        public void call(ReturnCallEntity callEntity) {
                            // An empty state or the error marker is reported as a plain error,
                            // with the server's raw result as its message.
                            if (ToosUtils.isStringEmpty(callEntity.state)  || "123456789-error".equals(callEntity.state)) {
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            } else if ("123456789-tokenerror".equals(callEntity.state)) {
                                // The token-error marker goes to a separate callback so the
                                // listener can react to it apart from other failures.
                                responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                            } else {
                                try{
                                    // Any other state counts as success, and the result string is
                                    // parsed as JSON into a FilterEntity.
                                    FilterEntity filterEntity=new Gson().fromJson(callEntity.result,FilterEntity.class);
                                    responseListener.onSucess(new CallListerEntity(path, filterEntity));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                                }
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // Transport failures carry the fixed message 请求失败 (request failed)
                            // instead of a server result.
                            responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                        }
                    }
            );
        } else {
            // Handles the reply exactly as the branch without a token does; only the request call
            // differs.
            ApiUtil.getStringDataToken(path, "").subscribe(
                    new Action1<ReturnCallEntity>() {
                        @Override
                        public void call(ReturnCallEntity callEntity) {
                            if (ToosUtils.isStringEmpty(callEntity.state)  || "123456789-error".equals(callEntity.state)) {
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            } else if ("123456789-tokenerror".equals(callEntity.state)) {
                                responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                            } else {
                                try{
                                    FilterEntity filterEntity=new Gson().fromJson(callEntity.result,FilterEntity.class);
                                    responseListener.onSucess(new CallListerEntity(path, filterEntity));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                                }
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                        }
                    }
            );
        }
    }

    @Override
    public FilterEntity resertFilter(FilterEntity filterEntity) {
        if(null!=filterEntity){

            // Missing lists are replaced with empty ones so the loops below never dereference
            // null. An empty option list just skips its loop.
            if(null==filterEntity.chargingSpeed){
                filterEntity.chargingSpeed=new ArrayList<ChargingSpeedEntity>();
            }
            if(null==filterEntity.chargingSpeedChecked){
                filterEntity.chargingSpeedChecked=new ArrayList<String>();
            }
            if(null==filterEntity.connectorStandards){
                filterEntity.connectorStandards=new ArrayList<ConnectorStandardEntity>();
            }
            if(null==filterEntity.connectorStandardChecked){
                filterEntity.connectorStandardChecked=new ArrayList<String>();
            }
            if(null==filterEntity.operators){
                filterEntity.operators=new ArrayList<OperatorEntity>();
            }
            if(null==filterEntity.operatorChecked){
                filterEntity.operatorChecked=new ArrayList<String>();
            }
            // Charging speeds match by name. With chargingSpeedChecked = ["fast"] and options
            // named "fast" and "slow", the first is flagged true and the second false. Every flag
            // is overwritten, so earlier selections are cleared.
            for (ChargingSpeedEntity chargingSpeedEntity: filterEntity.chargingSpeed){
                if(filterEntity.chargingSpeedChecked.contains(chargingSpeedEntity.name)){
                    chargingSpeedEntity.isChecked=true;
                }else {
                    chargingSpeedEntity.isChecked=false;
                }
            }

            // Connector standards match on id rather than name, so this checked list must hold
            // ids.
            for (ConnectorStandardEntity connectorStandardEntity:filterEntity.connectorStandards){
                if(filterEntity.connectorStandardChecked.contains(connectorStandardEntity.id)){
                    connectorStandardEntity.isChecked=true;
                }else {
                    connectorStandardEntity.isChecked=false;
                }
            }
            // Operators match on operatorId.
            for (OperatorEntity operatorEntity:filterEntity.operators){
                if(filterEntity.operatorChecked.contains(operatorEntity.operatorId)){
                    operatorEntity.isChecked=true;
                }else {
                    operatorEntity.isChecked=false;
                }
            }
            return filterEntity;
        }else {
            return null;
        }
    }

    @Override
    public FilterEntity matchFilter(FilterEntity filterEntity,ComFilterEntity comFilterEntity) {
        if(null!=filterEntity){
            if(null==filterEntity.chargingSpeed){
                filterEntity.chargingSpeed=new ArrayList<ChargingSpeedEntity>();
            }
            // Null key lists on comFilterEntity are replaced in place, so the caller's object is
            // changed as well.
            if(null==comFilterEntity.chargingSpeedChecked){
                comFilterEntity.chargingSpeedChecked=new ArrayList<String>();
            }
            if(null==filterEntity.connectorStandards){
                filterEntity.connectorStandards=new ArrayList<ConnectorStandardEntity>();
            }
            if(null==comFilterEntity.connectorStandardChecked){
                comFilterEntity.connectorStandardChecked=new ArrayList<String>();
            }
            if(null==filterEntity.operators){
                filterEntity.operators=new ArrayList<OperatorEntity>();
            }
            if(null==comFilterEntity.operatorChecked){
                comFilterEntity.operatorChecked=new ArrayList<String>();
            }
            // A key in comFilterEntity that matches no option is ignored. An option whose key is
            // absent is set false.
            for (ChargingSpeedEntity chargingSpeedEntity: filterEntity.chargingSpeed){
                if(comFilterEntity.chargingSpeedChecked.contains(chargingSpeedEntity.name)){
                    chargingSpeedEntity.isChecked=true;
                }else {
                    chargingSpeedEntity.isChecked=false;
                }
            }

            for (ConnectorStandardEntity connectorStandardEntity:filterEntity.connectorStandards){
                if(comFilterEntity.connectorStandardChecked.contains(connectorStandardEntity.id)){
                    connectorStandardEntity.isChecked=true;
                }else {
                    connectorStandardEntity.isChecked=false;
                }
            }
            for (OperatorEntity operatorEntity:filterEntity.operators){
                if(comFilterEntity.operatorChecked.contains(operatorEntity.operatorId)){
                    operatorEntity.isChecked=true;
                }else {
                    operatorEntity.isChecked=false;
                }
            }
            return filterEntity;
        }else {
            return null;
        }
    }

    @Override
    public ComFilterEntity getComFilter(FilterEntity filterEntity) {
        // Created before the null check, so on null input it is simply dropped and null is
        // returned.
        ComFilterEntity comFilterEntity=new ComFilterEntity();
        if(null!=filterEntity){
            if(null==filterEntity.chargingSpeed){
                filterEntity.chargingSpeed=new ArrayList<ChargingSpeedEntity>();
            }
            // These guards act only if a new ComFilterEntity starts with null lists; either way,
            // keys are appended to the lists below.
            if(null==comFilterEntity.chargingSpeedChecked){
                comFilterEntity.chargingSpeedChecked=new ArrayList<String>();
            }
            if(null==filterEntity.connectorStandards){
                filterEntity.connectorStandards=new ArrayList<ConnectorStandardEntity>();
            }
            if(null==comFilterEntity.connectorStandardChecked){
                comFilterEntity.connectorStandardChecked=new ArrayList<String>();
            }
            if(null==filterEntity.operators){
                filterEntity.operators=new ArrayList<OperatorEntity>();
            }
            if(null==comFilterEntity.operatorChecked){
                comFilterEntity.operatorChecked=new ArrayList<String>();
            }
            // Keys are added in option-list order: connectors add ids, speeds add names and
            // operators add operatorIds. Two checked options with the same key add that key twice.
            for (ConnectorStandardEntity connectorStandardEntity:filterEntity.connectorStandards){
                if(connectorStandardEntity.isChecked){
                    comFilterEntity.connectorStandardChecked.add(connectorStandardEntity.id);
                }
            }
            for (ChargingSpeedEntity chargingSpeedEntity: filterEntity.chargingSpeed){
                if(chargingSpeedEntity.isChecked){
                    comFilterEntity.chargingSpeedChecked.add(chargingSpeedEntity.name);
                }
            }
            for (OperatorEntity operatorEntity:filterEntity.operators){
                if(operatorEntity.isChecked){
                    comFilterEntity.operatorChecked.add(operatorEntity.operatorId);
                }
            }
            return comFilterEntity;
        }else {
            return null;
        }
    }
}
